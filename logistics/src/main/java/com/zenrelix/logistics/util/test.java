/*
 * Spring Boot entry point that scans components under com.zenrelix and registers MyBatis mappers
 * from the logistics mapper package.
 */
package com.zenrelix.logistics.util;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.zenrelix")
@MapperScan("com.zenrelix.logistics.mapper")
public class test {
    /**
     * Starts the service, then prints the start-up line.
     */
    public static void main(String[] args) {
        SpringApplication.run(test.class, args);
        // Runs only after run returns, once the application context has started.
        System.out.println("jsbosAdmin启动完成");
    }

}
