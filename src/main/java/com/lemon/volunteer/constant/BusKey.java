/*
 * Holds one public string constant, TASK, shared across the app as a key.
 */
package com.lemon.volunteer.constant;

public class BusKey {
    public static final String TASK = "req_task_tag"; //任务通知key
}
