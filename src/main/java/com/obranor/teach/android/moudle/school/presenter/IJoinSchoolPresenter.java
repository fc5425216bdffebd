package com.obranor.teach.android.moudle.school.presenter;

import android.content.Context;

public interface IJoinSchoolPresenter {

    /**
     * 加入学校
     * @param context 上下文
     * @param tag Tag
     * @param mCacheKey CacheKey
     * @param name 老师姓名
     * @param mGraSchool 毕业院校
     * @param degreeTxt 学历
     * @param teacherId 教师ID
     */
    void joinToSchool(Context context, Object tag, String mCacheKey, String name, String mGraSchool, String degreeTxt, String teacherId);
}
