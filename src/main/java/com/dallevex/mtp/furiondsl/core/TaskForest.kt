/*
 * TaskForest merges the jobs of several descriptions into one graph. On construction it throws if
 * any job is described twice, then raises each job's priority by how many nodes depend on it. The
 * node set is the described jobs plus their direct dependencies. walkAndAdjustPriority seeds the
 * root nodes with empty paths, fullfillDep recursively fills in each node's transitive dependency
 * list, and every job on such a list gains one priority point. Lazy views give dependency maps
 * keyed by name or by job, and the jobs that have pre actions.
 */
package com.dallevex.mtp.furiondsl.core

/**
 * 持有解析完成的所有节点及依赖
 */
class TaskForest(val treeDescriptions: List<Description>) {

    /**
     * Keyed by clazzStr, so jobs that share a class string overwrite each other and the later
     * description wins.
     */
    val dependencies: Map<String, List<String>> by lazy {
        mutableMapOf<String, List<String>>().apply {
            treeDescriptions.forEach { description ->
                description.jobsToDescript.forEach { job ->
                    put(job.clazzStr, job.dep.map { it.clazzStr })
                }
            }
        }
    }

    val dependingNodes: MutableList<Job> by lazy {
        treeDescriptions.flatMap { it.jobsToDescript } .toMutableList()
    }

    val jobWithPre: List<Job> by lazy {
        allNodes.filter { it.pre.isNotEmpty() }
    }

    val allNodes: Set<Job> by lazy {
        allNodes()
    }

    init{
        validate()
    }

    // Always returns an empty set
    fun getLeaves(): Set<Job> {
       return mutableSetOf<Job>()
    }

    private fun allNodes(): Set<Job> {
        val result = mutableSetOf<Job>()
        treeDescriptions.forEach { description ->
            result.addAll(description.jobsToDescript)
            description.jobsToDescript.forEach { job ->
                result.addAll(job.dep)
            }
        }
        return result
    }

    fun dependencies(): Map<Job, List<Job>> {
        return mutableMapOf<Job, List<Job>>().apply {
            treeDescriptions.forEach { description ->
                description.jobsToDescript.forEach { task ->
                    put(task, task.dep.toList())
                }
            }
        }
    }

    // All nodes except described jobs that have dependencies
    fun getRootNodes(): Set<Job> {
        return mutableSetOf<Job>().apply {
            addAll(allNodes())
            treeDescriptions.forEach { description ->
                description.jobsToDescript.filter { it.dep.isNotEmpty() }.forEach {
                    remove(it)
                }
            }
        }
    }

    // Circular dependencies are not detected; always false
    private fun checkCircle(): Boolean {
        return false
    }

    /**
     * Compares with List.contains, which uses equals. It returns the first job met a second time
     * across all descriptions.
     */
    private fun checkDuplicated(): Pair<Boolean, Job?> {
        val nodes = mutableListOf<Job>()
        treeDescriptions.forEach { description ->
            description.jobsToDescript.forEach {
                if (nodes.contains(it)) {
                    return Pair(true, it)
                }
                else {
                    nodes.add(it)
                }
            }
        }

        return Pair(false, null)
    }

    private fun validate() {
        val validateResult = checkDuplicated()
        if (validateResult.first) {
            throw Exception("存在重复节点: ${validateResult.second}, 请确保只声明一次")
        }

        val hasCircle  = checkCircle()
        if (hasCircle) {
            throw Exception("存在循环依赖")
        }

        walkAndAdjustPriority()
    }

    private fun walkAndAdjustPriority() {
        val rootNodes = getRootNodes()
        val nodeOnReachingPath = mutableMapOf<Job, List<Job>>()

        /**
         * 通过 map 获取各级节点中，通往该节点所必须经过的节点
         * 以经过的节点数进行优先级提升
         */
        rootNodes.forEach { root ->
            nodeOnReachingPath[root] = mutableListOf()
        }

        val allNodes = allNodes()

        allNodes.forEach {
            fullfillDep(it, nodeOnReachingPath)
        }

        // Example: C depends on B and B on A, all three described. A maps to [], B to [A] and C to
        // [A, B], so A gains 2 and B gains 1. Priority accumulates, so building another forest
        // over the same jobs raises it again.
        nodeOnReachingPath.forEach { (_, onPathNodes) ->
            onPathNodes.forEach {
                it.priority += 1
            }
        }
    }

    /**
     * Recursion stops at a dependency that already has an entry, such as a seeded root. The set
     * drops jobs reached along more than one path before the entry is stored.
     */
    private fun fullfillDep(node: Job, dependencyContainer: MutableMap<Job, List<Job>>) {
        node.dep.forEach {
            if (!dependencyContainer.keys.contains(it)) {
                fullfillDep(it, dependencyContainer)
            }
        }

        val deps = mutableSetOf<Job>()

        node.dep.forEach {
            dependencyContainer[it]?.let { item ->
                deps.addAll(item)
            }
            deps.add(it)
        }

        dependencyContainer[node] = deps.toList()
    }

}
