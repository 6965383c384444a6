/*
 * Builds a list of Description objects by calling prescript() on a new instance of each of ten
 * init classes. appendDescription adds them to descriptions in call order. Calling it again
 * appends another full set, so the list holds duplicates.
 */
package com.dallevex.mtp.furiongen

import com.example.kotlinfurion.init.InitApmMonitor
import com.example.kotlinfurion.init.InitApmStatistic
import com.example.kotlinfurion.init.InitCrash
import com.example.kotlinfurion.init.InitDid
import com.example.kotlinfurion.init.InitDynamic
import com.example.kotlinfurion.init.InitFeedBack
import com.example.kotlinfurion.init.InitLogger
import com.example.kotlinfurion.init.InitNS
import com.example.kotlinfurion.init.InitPush
import com.example.kotlinfurion.init.InitUDB
import com.dallevex.mtp.furiondsl.core.Description

import java.util.ArrayList

class DescriptionHelper {
    val descriptions = ArrayList<Description>()

    /**
     * The list starts empty and is filled only by this method, so read descriptions after calling
     * it.
     */
    fun appendDescription() {
        descriptions.add(InitFeedBack().prescript())
        descriptions.add(InitApmMonitor().prescript())
        descriptions.add(InitCrash().prescript())
        descriptions.add(InitDynamic().prescript())
        descriptions.add(InitNS().prescript())
        descriptions.add(InitLogger().prescript())
        descriptions.add(InitPush().prescript())
        descriptions.add(InitDid().prescript())
        descriptions.add(InitApmStatistic().prescript())
        descriptions.add(InitUDB().prescript())
    }
}
