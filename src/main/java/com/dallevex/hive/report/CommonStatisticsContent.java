package com.dallevex.hive.report;

public class CommonStatisticsContent {
}
