package com.dallevex.mtp.furion.core.tools

//标记：运行在 main 线程
object MainThread : WhichThread()
