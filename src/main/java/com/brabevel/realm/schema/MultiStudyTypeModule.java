/*
 * Declares a Realm module listing eighteen model classes: favourites, book and book-word data,
 * medals, notices, group members, practice records, tasks, upload failures, sense study data and
 * the per-type user word data. A Realm configuration given this module limits its schema to
 * exactly these classes, so a model missing from the list cannot be stored in a realm opened with
 * only this module. Adding or removing a class here changes that schema for every realm built from
 * the module.
 */
package com.brabevel.realm.schema;

import com.brabevel.realm.model.BookCategoryInfo;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.BookWordInfo;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.Medal;
import com.brabevel.realm.model.MyStudySenseData;
import com.brabevel.realm.model.SenseStudyProgressData;
import com.brabevel.realm.model.SystemNoticeInfo;
import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserGroupMemberInfo;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.UserUploadFailInfo;

import io.realm.annotations.RealmModule;

/**
 * Every model kept in the same realm as the user's study data must be named in this list.
 */
@RealmModule(classes = {
        FavouriteWord.class, BookCategoryInfo.class, BookInfo.class, BookWordInfo.class,
        Medal.class, SystemNoticeInfo.class, UserGroupMemberInfo.class,
        UserListenTypeWordData.class, UserReadTypeWordData.class, UserPractiseRecord.class,
        UserTaskInfo.class, UserUploadFailInfo.class, MyStudySenseData.class,
        SenseStudyProgressData.class, UserChooseWordTypeWordData.class,
        UserSpellTypeWordData.class, UserFillOutTypeWordData.class,
        UserSentenceTypeWordData.class
})

public class MultiStudyTypeModule {

}
