/*
 * Upgrades a Realm schema one step at a time from its stored version. Each block checks for one
 * version, applies that version's changes through the dynamic schema, then raises oldVersion so
 * the next block runs in the same call. A file at version 2, for example, gets the four study-type
 * tables, then the notice, medal, book and favourite-word changes, in that order. Version 0 is
 * folded into 1, and versions above 6 or below 0 match no block, so nothing changes for them. The
 * steps only add or replace tables and columns; no existing row values are copied or converted.
 */
package com.brabevel.realm.migration;

import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.log.TopLog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class MultiStudyTypeMigration implements RealmMigration {

    /**
     * Schema version this migration ends at: the last block handles version 6, so a file that has
     * passed every step is at 7.
     */
    public final static int SCHEMA_VERSION = 7;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Version 0 has no changes of its own and takes the same path as version 1.
        if (oldVersion == 0) oldVersion++;
        if (oldVersion == 1) {
            //MyStudySenseData增加senseIndex字段
            schema.get("MyStudySenseData").addField("senseIndex", int.class);
            // Each block ends by raising oldVersion; dropping one of these increments would stop
            // every later step from running.
            oldVersion++;
        }
        if (oldVersion == 2) {
            //创建四种学习类型数据表
            RealmObjectSchema userChooseWordTypeSchema = schema.create("UserChooseWordTypeWordData");
            userChooseWordTypeSchema.addField(RealmModelConst.SENSE_ID, int.class);
            userChooseWordTypeSchema.addField(RealmModelConst.BOOK_ID, int.class);
            userChooseWordTypeSchema.addField(RealmModelConst.SCORE, int.class);
            userChooseWordTypeSchema.addField(RealmModelConst.ERROR_NUM, int.class);
            userChooseWordTypeSchema.addField(RealmModelConst.RIGHT_NUM, int.class);
            userChooseWordTypeSchema.addField(RealmModelConst.TOP_STATUS, boolean.class);
            userChooseWordTypeSchema.addField(RealmModelConst.MODIFY_TIME, Date.class);
            // Making SENSE_ID the primary key allows at most one row per sense in each of the four
            // tables.
            userChooseWordTypeSchema.addPrimaryKey(RealmModelConst.SENSE_ID);

            RealmObjectSchema userFillOutTypeSchema = schema.create("UserFillOutTypeWordData");
            userFillOutTypeSchema.addField(RealmModelConst.SENSE_ID, int.class);
            userFillOutTypeSchema.addField(RealmModelConst.BOOK_ID, int.class);
            userFillOutTypeSchema.addField(RealmModelConst.SCORE, int.class);
            userFillOutTypeSchema.addField(RealmModelConst.ERROR_NUM, int.class);
            userFillOutTypeSchema.addField(RealmModelConst.RIGHT_NUM, int.class);
            userFillOutTypeSchema.addField(RealmModelConst.TOP_STATUS, boolean.class);
            userFillOutTypeSchema.addField(RealmModelConst.MODIFY_TIME, Date.class);
            userFillOutTypeSchema.addPrimaryKey(RealmModelConst.SENSE_ID);

            RealmObjectSchema userSentenceTypeSchema = schema.create("UserSentenceTypeWordData");
            userSentenceTypeSchema.addField(RealmModelConst.SENSE_ID, int.class);
            userSentenceTypeSchema.addField(RealmModelConst.BOOK_ID, int.class);
            userSentenceTypeSchema.addField(RealmModelConst.SCORE, int.class);
            userSentenceTypeSchema.addField(RealmModelConst.ERROR_NUM, int.class);
            userSentenceTypeSchema.addField(RealmModelConst.RIGHT_NUM, int.class);
            userSentenceTypeSchema.addField(RealmModelConst.TOP_STATUS, boolean.class);
            userSentenceTypeSchema.addField(RealmModelConst.MODIFY_TIME, Date.class);
            userSentenceTypeSchema.addPrimaryKey(RealmModelConst.SENSE_ID);

            RealmObjectSchema userSpellTypeSchema = schema.create("UserSpellTypeWordData");
            userSpellTypeSchema.addField(RealmModelConst.SENSE_ID, int.class);
            userSpellTypeSchema.addField(RealmModelConst.BOOK_ID, int.class);
            userSpellTypeSchema.addField(RealmModelConst.SCORE, int.class);
            userSpellTypeSchema.addField(RealmModelConst.ERROR_NUM, int.class);
            userSpellTypeSchema.addField(RealmModelConst.RIGHT_NUM, int.class);
            userSpellTypeSchema.addField(RealmModelConst.TOP_STATUS, boolean.class);
            userSpellTypeSchema.addField(RealmModelConst.MODIFY_TIME, Date.class);
            userSpellTypeSchema.addPrimaryKey(RealmModelConst.SENSE_ID);

            //MyStudySenseData增加字段(音标)
            RealmObjectSchema myStudySenseSchema = schema.get("MyStudySenseData");
            // Unlike the earlier senseIndex step, these columns are skipped when the table is
            // absent, and the step still counts as done.
            if (myStudySenseSchema != null) {
                myStudySenseSchema.addField(RealmModelConst.PRON_AM, String.class);
                myStudySenseSchema.addField(RealmModelConst.PRON_EN, String.class);
            }

            //UserPractiseRecord增加字段(四种学习类型)
            RealmObjectSchema userPractiseRecordSchema = schema.get("UserPractiseRecord");
            if (userPractiseRecordSchema != null) {
                // Each of the four study types gets a learn pair and a review pair, each pair an
                // int count and a String of sense IDs: sixteen columns in all.
                userPractiseRecordSchema.addField("chooseWordTypeLearnSenseNum", int.class);
                userPractiseRecordSchema.addField("chooseWordTypeLearnSenseIds", String.class);
                userPractiseRecordSchema.addField("chooseWordTypeReviewSenseNum", int.class);
                userPractiseRecordSchema.addField("chooseWordTypeReviewSenseIds", String.class);
                userPractiseRecordSchema.addField("spellTypeLearnSenseNum", int.class);
                userPractiseRecordSchema.addField("spellTypeLearnSenseIds", String.class);
                userPractiseRecordSchema.addField("spellTypeReviewSenseNum", int.class);
                userPractiseRecordSchema.addField("spellTypeReviewSenseIds", String.class);
                userPractiseRecordSchema.addField("fillOutTypeLearnSenseNum", int.class);
                userPractiseRecordSchema.addField("fillOutTypeLearnSenseIds", String.class);
                userPractiseRecordSchema.addField("fillOutTypeReviewSenseNum", int.class);
                userPractiseRecordSchema.addField("fillOutTypeReviewSenseIds", String.class);
                userPractiseRecordSchema.addField("sentenceTypeLearnSenseNum", int.class);
                userPractiseRecordSchema.addField("sentenceTypeLearnSenseIds", String.class);
                userPractiseRecordSchema.addField("sentenceTypeReviewSenseNum", int.class);
                userPractiseRecordSchema.addField("sentenceTypeReviewSenseIds", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 3) {
            //SystemNoticeInfo ，增加newBannerUrl字段
            schema.get("SystemNoticeInfo").addField("newBannerUrl", String.class);
            oldVersion++;
        }
        if (oldVersion == 4) {
            //MedalInfo变更为Medal
            schema.remove("MedalInfo");
            // Medal is created only when absent, so a file that already has it keeps its current
            // layout and data.
            if (schema.get("Medal") == null) {
                RealmObjectSchema medalSchema = schema.create("Medal");
                if (medalSchema != null) {
                    medalSchema.addField("medalKey", String.class);
                    medalSchema.addField("medalName", String.class);
                    medalSchema.addField("medalType", String.class);
                    medalSchema.addField("medalShowType", String.class);
                    medalSchema.addField("medalShowOrder", int.class);
                    medalSchema.addField("stageTarget", String.class);
                    medalSchema.addField("childMedals", String.class);

                    medalSchema.addField("desc", String.class);
                    medalSchema.addField("achieveDesc", String.class);
                    medalSchema.addField("shareDesc", String.class);

                    medalSchema.addField("achieveTarget", String.class);
                    medalSchema.addField("achieveChildMedal", String.class);
                    medalSchema.addField("currentValue", int.class);
                    medalSchema.addField("maxAchieveValue", int.class);
                    // medalKey is the primary key, so each medal key maps to at most one row.
                    medalSchema.addPrimaryKey("medalKey");
                }
            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            //bookInfo 增加标签属性
            RealmObjectSchema bookInfoSchema = schema.get("BookInfo");
            // Both columns are added only when BookInfo exists; otherwise the step passes without
            // change.
            if (bookInfoSchema != null) {
                bookInfoSchema.addField(RealmModelConst.TAG, String.class);
                bookInfoSchema.addField(RealmModelConst.BRIEF_INTRO, String.class);
            }
            oldVersion++;
        }

        // As the last step, this block does not raise oldVersion, since no block follows it.
        if (oldVersion == 6) {
            //创建FavouriteWord表
            RealmObjectSchema objectSchema = schema.get("FavouriteWord");
            TopLog.i("创建数据库前");
            if (objectSchema == null) {
                TopLog.i("创建数据库");
                RealmObjectSchema realmObjectSchema = schema.create("FavouriteWord");
                if (realmObjectSchema != null) {
                    // These columns mirror the FavouriteWord model: senseId as primary key, an int
                    // time and a nullable word string.
                    realmObjectSchema.addField("senseId", int.class);
                    realmObjectSchema.addField("time", int.class);
                    realmObjectSchema.addField("word", String.class);
                    realmObjectSchema.addPrimaryKey("senseId");
                }
            }
        }
    }
}
