/*
 * Callback interface that receives a nullable string through onGetData.
 */
package com.dallevex.mtp.furion.core.listener

interface OnGetDataListener {
    fun onGetData(data: String?)
}
