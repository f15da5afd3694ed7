package com.moxie.client.manager;

/**
 * Stand-in for the Moxie SDK's task result: code 1 imported, -1 not started; taskType is the
 * task's function.
 */
public class MoxieCallBackData {

    private int code;
    private String taskType;

    public MoxieCallBackData(int code, String taskType) {
        this.code = code;
        this.taskType = taskType;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getMessage() {
        return null;
    }

    public boolean isLoginDone() {
        return code == 1;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType='" + taskType + "'}";
    }
}
