/*
 * Feedback made of three rated estimates plus an inherited general comment.
 */
package org.telvobex.dto;

import java.io.Serializable;

import javax.validation.Valid;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality compares only the three estimates, not the inherited comment.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public class FeedBackDto extends HasCommentDto implements Serializable {

    @Valid
    @Getter
    @Setter
    private ApplicationEstimateDto everythingWasClear;

    @Valid
    @Getter
    @Setter
    private ApplicationEstimateDto itWasConvenientToUse;

    @Valid
    @Getter
    @Setter
    private ApplicationEstimateDto willingnessToRecommendYourFriends;

}
