/*
 * Two serializable notification holders sit under one outer class: one for a lesson starting and
 * one for a lesson refund. Every field is public and mutable and is filled by the constructor.
 * Because they are static nested classes, each serializes without the outer type.
 */
package com.dallevex.keke.push.offlinepush;

import java.io.Serializable;

public class NotifyBase {
    /**
     * 课程开始通知
     */
    public static class BeginLessonNotify implements Serializable {
        public long pid;
        public int lessonid;
        public boolean isPersenter;
        public int type;
        public String msg;

        public BeginLessonNotify(long pid, int lessonid, boolean isPersenter, int type, String msg) {
            this.pid = pid;
            this.lessonid = lessonid;
            this.isPersenter = isPersenter;
            this.type = type;
            this.msg = msg;
        }
    }
    /**
     * 课程退款通知
     */
    public static class LessonRefundNotify implements Serializable {
        public String msg;
        public int refundReason;
        public String lessonName;

        public LessonRefundNotify(String msg, int refundReason, String lessonName) {
            this.msg = msg;
            this.refundReason = refundReason;
            this.lessonName = lessonName;
        }
    }
}
