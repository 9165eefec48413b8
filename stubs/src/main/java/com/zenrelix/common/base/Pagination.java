package com.zenrelix.common.base;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the platform: paging and sorting fields of a list request; the service writes the
 * total back with setData.
 */
@Data
public class Pagination {

    private long currentPage = 1;

    private long pageSize = 20;

    private String sort;

    private String sidx;

    private String keyword;

    private long total;

    public <T> List<T> setData(List<T> data, long total) {
        this.total = total;
        return data;
    }
}
