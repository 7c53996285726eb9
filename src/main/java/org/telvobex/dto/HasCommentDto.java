/*
 * Serializable holder of one free-text comment, with Lombok getter and setter.
 */
package org.telvobex.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Dto с комментарием.
 */
@Getter
@Setter
public class HasCommentDto implements Serializable {

    private String comment;
}
