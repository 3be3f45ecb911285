/*
 * Wraps one piece of intelligence text as a single string, with no category of its own.
 */
package com.sysanix.live.score.football.detail.data.entity;

/**
 * 情报的一条（有利、不利、中立）
 */
public class ScoreInfoBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
