/*
 * Exception that logs its message as an error whenever it is constructed, thrown or not.
 */
package com.dallevex.mtp.furion.core.exception

import android.util.Log

class FurionException(message: String?) : Exception(message) {

    init{
        Log.e("FurionException",message)
    }
}
