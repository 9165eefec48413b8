package com.zenrelix.logistics.util;

public class test {
    /**
     * Only prints a message. It does not start any application.
     */
    public static void main(String[] args) {
        System.out.println("jsbosAdmin启动完成");
    }

}
