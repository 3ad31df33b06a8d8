/*
 * Wraps one call to SStudyProgressDataManager.syncUserAnswerResultToDb as a Realm.Transaction. The
 * eight arguments are captured when the object is built, so the sync can run later inside a write
 * transaction.
 */
package com.brabevel.module;

import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;

import io.realm.Realm;

import java.util.List;

public final class SyncUserAnswerResultTransaction implements Realm.Transaction {
  private final SStudyProgressDataManager manager;
  private final MMStudyTypeEnum studyType;
  private final String key;
  private final int count;
  private final MMTaskTypeEnum taskType;
  private final String taskKey;
  private final List senseIds;
  private final List answeredSenseIds;

  public SyncUserAnswerResultTransaction(SStudyProgressDataManager manager, MMStudyTypeEnum studyType, String key, int count, MMTaskTypeEnum taskType, String taskKey, List senseIds, List answeredSenseIds) { this.manager = manager; this.studyType = studyType; this.key = key; this.count = count; this.taskType = taskType; this.taskKey = taskKey; this.senseIds = senseIds; this.answeredSenseIds = answeredSenseIds; }

  /**
   * Realm invokes this inside an open write transaction. The fields are forwarded unchanged in
   * constructor order, and the given Realm is passed as the final argument.
   */
  @Override public final void execute(Realm realm) {
    manager.syncUserAnswerResultToDb(studyType, key, count, taskType, taskKey, senseIds, answeredSenseIds, realm);
  }
}
