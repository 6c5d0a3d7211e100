/*
 * Starts Spring Boot, whose component scan from this package registers the controller and the
 * encryption service.
 */
package com.valdenix.aes;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AesApplication {

	public static void main(String[] args) {
		SpringApplication.run(AesApplication.class, args);
	}

}
