package com.dallevex.mtp.furion.core.tools

//标记：运行在 looper 线程
object LooperThread : WhichThread()
