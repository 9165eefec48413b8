package com.zenrelix.common.base.vo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the platform: one page of rows with its paging block.
 */
@Data
public class PageListVO<T> {

    private List<T> list;

    private PaginationVO pagination;
}
