package com.zenrelix.common.base.vo;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the platform: a plain list answer.
 */
@Data
public class ListVO<T> {

    private List<T> list;
}
