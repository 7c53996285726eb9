/*
 * A single rating paired with an inherited comment.
 */
package org.telvobex.dto;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Inherited fields are left out of equality, so estimates that differ only in comment are equal.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ApplicationEstimateDto extends HasCommentDto implements Serializable {
    /**
     * A null rate passes these bounds; otherwise rate must be from 1 to 5.
     */
    @Min(1L)
    @Max(5L)
    @Getter
    @Setter
    private Integer rate;
}
