/*
 * Serializable bean grouping an identity string and its own parameter key/value with lists of
 * GradeData, BookTypeData and ExamData. Setters store the given references and getters return them
 * uncopied, so edits to a returned list show up in this object.
 */
package com.brabevel.bean.register;

import java.io.Serializable;
import java.util.List;

public class Identity implements Serializable {
    /**
     * The three element types are Serializable too, so serializing succeeds when each List
     * implementation set here is also serializable.
     */
    private static final long serialVersionUID = 4243860203086978138L;

    private String identity;
    private String paramValue;
    private String paramKey;
    private List<GradeData> gradeData;
    private List<BookTypeData> bookTypeData;
    private List<ExamData> examData;

    public void setBookTypeData(List<BookTypeData> bookTypeData) {
        this.bookTypeData = bookTypeData;
    }

    public void setExamData(List<ExamData> examData) {
        this.examData = examData;
    }

    public void setGradeData(List<GradeData> gradeData) {
        this.gradeData = gradeData;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String toString() {
        // Lists print via their own toString, which calls each element's toString; a null list
        // prints as null.
        return "Identity(identity=" + this.getIdentity() + ", paramValue=" + this.getParamValue() + ", paramKey=" + this.getParamKey() + ", gradeData=" + this.getGradeData() + ", bookTypeData=" + this.getBookTypeData() + ", examData=" + this.getExamData() + ")";
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getParamValue() {
        return this.paramValue;
    }

    public String getParamKey() {
        return this.paramKey;
    }

    public List<GradeData> getGradeData() {
        return this.gradeData;
    }

    public List<BookTypeData> getBookTypeData() {
        return this.bookTypeData;
    }

    public List<ExamData> getExamData() {
        return this.examData;
    }

    public Identity() {
    }
}
