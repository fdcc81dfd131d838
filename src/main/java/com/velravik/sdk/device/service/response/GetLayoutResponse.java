/*
 * Extends BaseCmdResponse with a grid size (matrix_x by matrix_y), a chans array with its count,
 * two change markers, and a use_chs array with its count. Each count is stored apart from its
 * array, and every field can be written directly or through its setter without checks.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetLayoutResponse  extends BaseCmdResponse {

    public int matrix_x;
    public int matrix_y;
    /**
     * Stored apart from chans; setChans leaves it unchanged, so chans_count can differ from
     * chans.length.
     */
    public int chans_count;
    public int[] chans;
    /**
     * Both change markers are plain ints passed through unchanged; no method here reads or acts on
     * them.
     */
    public int layout_change;
    public int chan_pos_change;
    /**
     * Paired with use_chs in the same way as chans_count; setUse_chs does not update this count.
     */
    public int use_chs_count;
    public int[] use_chs;

    public int getChan_pos_change() {
        return chan_pos_change;
    }

    public int[] getChans() {
        return chans;
    }

    public int getChans_count() {
        return chans_count;
    }

    public int getLayout_change() {
        return layout_change;
    }

    public int getMatrix_x() {
        return matrix_x;
    }

    public int getMatrix_y() {
        return matrix_y;
    }

    public int[] getUse_chs(){
        return use_chs;
    }

    public int getUse_chs_count(){
        return use_chs_count;
    }

    public void setChan_pos_change(int chan_pos_change) {
        this.chan_pos_change = chan_pos_change;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public void setLayout_change(int layout_change) {
        this.layout_change = layout_change;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }

    public void setUse_chs(int[] use_chs){
        this.use_chs = use_chs;
    }

    public void setUse_chs_count(int use_chs_count){
        this.use_chs_count =use_chs_count;
    }

    @Override
    public String toString() {
        // Both arrays go through Arrays.toString, so an unset one prints as null.
        return "GetLayoutResponse{" +
                "matrix_x=" + matrix_x +
                ", matrix_y=" + matrix_y +
                ", chans_count=" + chans_count +
                ", chans=" + Arrays.toString(chans) +
                ", layout_change=" + layout_change +
                ", chan_pos_change=" + chan_pos_change +
                ", use_chs_count=" + use_chs_count +
                ", use_chs=" + Arrays.toString(use_chs) +
                '}';
    }
}
