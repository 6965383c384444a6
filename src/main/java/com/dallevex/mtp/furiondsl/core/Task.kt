/*
 * Task is the DSL-marked base of descriptions and jobs. It holds a name, a mutable dependency set
 * exposed as dep, and a priority that TaskForest raises.
 */
package com.dallevex.mtp.furiondsl.core

@JobMarker
abstract class Task(val name: String) : Element() {

    protected val dependencies = mutableSetOf<Job>()

    val dep get() = dependencies

    var priority = 0

    fun <T : Job> initJob(
        container: Description,
        job: T,
        deps: List<Job>,
        init: T.() -> Unit
    ): T {
        // init runs before deps are added, so deps extend whatever the block set, even a resetDep.
        // Registering the same job twice in container makes TaskForest throw.
        job.init()
        job.dependencies.addAll(deps)
        container.jobsToDescript.add(job)
        return job
    }

    private val attributes: HashMap<String, String> = hashMapOf()

    override fun run() {}
}
