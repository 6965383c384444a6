package com.dallevex.mtp.furion.core.tools

//标记：运行在任意线程
object WhateverThread : WhichThread()
