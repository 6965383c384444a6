package com.dallevex.mtp.furion.core.tools

//线程枚举
sealed class WhichThread
