package com.zenrelix.common.base.vo;

import lombok.Builder;
import lombok.Data;

/**
 * Stand-in for the platform: a file's name and download address.
 */
@Data
@Builder
public class DownloadVO {

    private String name;

    private String url;
}
