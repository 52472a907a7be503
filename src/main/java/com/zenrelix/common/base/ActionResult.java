/*
 * Builds the uniform response envelope of code, message and data. Every factory goes through of:
 * success and page use 200, and fail uses 400 with null data. page nests the list and its
 * pagination in a PageListVO.
 */
package com.zenrelix.common.base;

import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import lombok.Data;

import java.util.List;

/**
 * 接口统一返回结果
 */
@Data
public class ActionResult<T> {

    private Integer code;

    private String msg;

    private T data;

    /**
     * A String argument binds here rather than to success(T), because this overload is more
     * specific, so success("x") sets msg to "x" and leaves data null.
     */
    public static <T> ActionResult<T> success(String msg) {
        return of(200, msg, null);
    }

    public static <T> ActionResult<T> success(T data) {
        return of(200, "Success", data);
    }

    public static <T> ActionResult<PageListVO<T>> page(List<T> list, PaginationVO pagination) {
        PageListVO<T> vo = new PageListVO<>();
        vo.setList(list);
        vo.setPagination(pagination);
        return of(200, "Success", vo);
    }

    public static <T> ActionResult<T> fail(String msg) {
        return of(400, msg, null);
    }

    private static <T> ActionResult<T> of(Integer code, String msg, T data) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
