package com.zenrelix.common.base;

import lombok.Data;

/**
 * Stand-in for the platform: the answer of every call, {code, msg, data}.
 */
@Data
public class ActionResult<T> {

    private Integer code;

    private String msg;

    private T data;

    private static <T> ActionResult<T> of(int code, String msg, T data) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }

    public static <T> ActionResult<T> success() {
        return of(200, "Success", null);
    }

    public static <T> ActionResult<T> success(String msg) {
        return of(200, msg, null);
    }

    public static <T> ActionResult<T> success(T data) {
        return of(200, "Success", data);
    }

    public static <T> ActionResult<T> fail(String msg) {
        return of(400, msg, null);
    }
}
