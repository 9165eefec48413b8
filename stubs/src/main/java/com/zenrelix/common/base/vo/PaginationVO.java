package com.zenrelix.common.base.vo;

import lombok.Data;

/**
 * Stand-in for the platform: the paging block of an answer.
 */
@Data
public class PaginationVO {

    private Long currentPage;

    private Long pageSize;

    private Long total;
}
