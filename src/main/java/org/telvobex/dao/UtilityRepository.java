/*
 * Saves feedback by calling a PL/SQL function through an anonymous block. It passes the
 * application and account ids, a rating and comment for each of three estimates, and a general
 * comment.
 */
package org.telvobex.dao;

import com.technology.jep.telvobex.shared.exceptions.ApplicationException;

import java.util.Optional;

import org.telvobex.dao.util.DaoHelper;
import org.telvobex.dto.ApplicationEstimateDto;
import org.telvobex.dto.FeedBackDto;

/**
 * Репозиторий (имплементация интерфейса Utility)
 */
public class UtilityRepository extends OnlineApprovalBaseRepository implements Utility {

  // Имя PL/SQL-пакета БД, в котором реализовано прикладное API
  // (используется далее в реализации репозитория)
  public static final String PACKAGE_NAME = "pkg_onlineapproval";

  /**
   * Default used when an estimate is missing; a fresh instance has a null rate, so that rating is
   * bound as null.
   */
  private static final ApplicationEstimateDto emptyEstimate = new ApplicationEstimateDto();

  @Override
  public int createFeedback(Integer applicationId, Integer accountId, FeedBackDto feedBack) throws ApplicationException {
    // The first placeholder receives the function result; the nine named inputs follow in the same
    // order as the arguments passed below.
    String createFeedbackQuery =  "begin ? := " + PACKAGE_NAME + ".createFeedback( " +
            "applicationId => ? , " +
            "accountId => ? , " +
            "everythingWasClearRating => ? , " +
            "everythingWasClearComment => ? , " +
            "usingConvenienceRating => ? , " +
            "usingConvenienceComment => ? , " +
            "friendsRecommendationRating => ? , " +
            "friendsRecommendationComment => ? , " +
            "applicationComment => ? " +
            ");end;";

    // feedBack must not be null, though its estimates may be; for example, with no
    // itWasConvenientToUse, both usingConvenience parameters take the default estimate's values.
    return DaoHelper.callMethod(() -> super.create(createFeedbackQuery, Integer.class, applicationId, accountId,
            Optional.ofNullable(feedBack.getEverythingWasClear()).orElse(emptyEstimate).getRate(),
            Optional.ofNullable(feedBack.getEverythingWasClear()).orElse(emptyEstimate).getComment(),
            Optional.ofNullable(feedBack.getItWasConvenientToUse()).orElse(emptyEstimate).getRate(),
            Optional.ofNullable(feedBack.getItWasConvenientToUse()).orElse(emptyEstimate).getComment(),
            Optional.ofNullable(feedBack.getWillingnessToRecommendYourFriends()).orElse(emptyEstimate).getRate(),
            Optional.ofNullable(feedBack.getWillingnessToRecommendYourFriends()).orElse(emptyEstimate).getComment(),
            feedBack.getComment()));
  }
}
