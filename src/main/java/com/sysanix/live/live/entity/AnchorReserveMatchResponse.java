/*
 * Wraps a list of AnchorReserveMatch items; getList returns null until setList has been called.
 */
package com.sysanix.live.live.entity;

import java.util.List;

public class AnchorReserveMatchResponse {

    private List<AnchorReserveMatch> list;

    public List<AnchorReserveMatch> getList() {
        return list;
    }

    public void setList(List<AnchorReserveMatch> list) {
        this.list = list;
    }
}
