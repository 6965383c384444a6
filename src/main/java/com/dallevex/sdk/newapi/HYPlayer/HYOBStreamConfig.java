/*
 * Extends the live stream config with the grid layout of an OB stream: column and row counts plus
 * the size of each cell, defaulting to a single 1920 by 1080 cell. Setters store values unchecked,
 * and toString appends these four values after the parent's text.
 */
package com.dallevex.sdk.newapi.HYPlayer;

/**
 * ~zh-cn
 * <p>
 * 拉OB流的配置
 */
public class HYOBStreamConfig extends HYLiveStreamConfig{

    private int columns   = 1;                  //ob小图的列
    private int rows      = 1;                  //ob小图的行
    private int gridWidth = 1920;               //单独小图的宽
    private int gridHeight = 1080;              //单独小图的高

    public int getColumns() {
        return columns;
    }
    public int getGridHeight() {
        return gridHeight;
    }
    public int getGridWidth() {
        return gridWidth;
    }
    public int getRows() {
        return rows;
    }
    public void setColumns(int columns) {
        this.columns = columns;
    }
    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }
    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }
    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // With defaults, the output is the parent's text followed by " HYOBStreamConfig {,
        // columns=1, rows=1, gridWidth=1920, gridHeight=1080}".
        return super.toString()+" HYOBStreamConfig {" +
                ", columns="   + columns +
                ", rows="      + rows +
                ", gridWidth=" + gridWidth +
                ", gridHeight=" + gridHeight +
                '}';
    }
}
