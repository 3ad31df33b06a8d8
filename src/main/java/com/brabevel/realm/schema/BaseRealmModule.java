/*
 * Realm module that puts the Sense, WordInfo and PhvbInfo models into one schema, apart from the
 * classes of MultiStudyTypeModule.
 */
package com.brabevel.realm.schema;

import com.brabevel.realm.model.base.PhvbInfo;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.realm.model.base.WordInfo;

import io.realm.annotations.RealmModule;

@RealmModule(classes = { Sense.class, WordInfo.class, PhvbInfo.class })
public class BaseRealmModule {


}
