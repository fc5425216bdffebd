/*
 * Static helpers shared across screens. They format money, ID numbers, phone numbers, addresses,
 * ages and time ranges for display, and read the logged-in user and the school from
 * SharedPreferenceUtil. They also keep a per-user pop flag and show or hide a large avatar
 * PhotoView. The user lookups all cast SharedPreferenceUtil.getUserInfo() to
 * LoginSucessBean.DataBean and walk from account to user profile. saveIdToLocalMap and
 * getCurrentPopFlag share the stored LocalUserIdBean map keyed by getLoginerId().
 * showLagerPortrait installs a tap listener that calls hideLagerPortrait, which removes that
 * listener again.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.LocalUserIdBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.widget.CustomImageSpan;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

/**
 * 不同类的共用方法
 */

public class ObranorUtil {

    private static NumberFormat nf = new DecimalFormat("###,###,###,###.##");

    /**
     * Pads nf output to exactly two decimals. 1234 formats as "1,234" and becomes "1,234.00".
     * 1234.5 gives "1,234.5", whose tail ".5" has length 2, so "0" is appended for "1,234.50".
     * "1,234.56" is left unchanged.
     */
    public static String getMoneyFormat(double price) {

        String money = nf.format(price);
        if (!money.contains(".")) {
            money = money + ".00";
        } else {
            String sub = money.substring(money.indexOf("."));
            if (sub.length() == 2) {
                money = money + "0";
            }
        }
        return money;
    }

    /**
     * 获取家教的学历
     */
    private static ArrayList<String> degreeItem = null;

    /**
     * Builds the five degree labels from resources on the first call and caches them in the static
     * list. Later calls ignore the context and return that same list object, so changing the
     * returned list changes it for every caller.
     */
    public static ArrayList<String> getDegreeList(Context context) {
        if (degreeItem == null) {
            degreeItem = new ArrayList<>();
            degreeItem.add(context.getString(R.string.degree_senior_high_school));
            degreeItem.add(context.getString(R.string.degree_junior_college));
            degreeItem.add(context.getString(R.string.degree_regular_college));
            degreeItem.add(context.getString(R.string.degree_graduate_student));
            degreeItem.add(context.getString(R.string.degree_doctor));
        }
        return degreeItem;
    }

    /**
     * 获取推送的账号
     */
    public static String getPushAccount(Context applicationContext) {

        // Concatenating with "" turns the profile id into text, so id 42 becomes "42".
        String mUserProfile = "" + ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo())
                .getAccount().getUserProfile().getId();
        if (mUserProfile == null || "".equals(mUserProfile)) {
            return "";
        } else {
            // Debuggable builds get the prefix "1000_1_" and other builds get "1000_2_", so id 42
            // gives "1000_1_42" or "1000_2_42".
            if (AppUtil.isApkDebugable(applicationContext)) {
                return "1000_1_" + mUserProfile;
            } else {
                return "1000_2_" + mUserProfile;
            }
        }
    }

    public static String getSchoolId() {
        // School info is stored as one comma-separated string, and the id is the text before the
        // first comma, so "17,Name" gives "17". A null or empty stored value returns null.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String id = schoolInfo.split(",")[0];
            return id;
        } else {
            return null;
        }
    }

    public static String getSchoolName() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            // The name is the second comma-separated field, so "17,Name" gives "Name". A stored
            // value with no comma splits into one element, and index 1 then throws
            // ArrayIndexOutOfBoundsException.
            String id = schoolInfo.split(",")[1];
            return id;
        } else {
            return null;
        }
    }

    /**
     * 格式化为 000000 0000 0000 0000（18位）或 000000 000000 000（15位）
     */
    public static String formatIdNumber(String idNumber) {

        // An 18-character value is grouped 6-4-4-4, so "110101199001011234" becomes "110101 1990
        // 0101 1234". A 15-character value is grouped 6-6-3. Other lengths come back unchanged,
        // and null becomes "".
        String idNumberTmp = idNumber;
        if (idNumber != null && (idNumber.length() == 18)) {
            idNumberTmp = idNumber.substring(0, 6) + " " + idNumber.substring(6, 10)
                    + " " + idNumber.substring(10, 14) + " " + idNumber.substring(14);
        }
        if (idNumber != null && (idNumber.length() == 15)) {
            idNumberTmp = idNumber.substring(0, 6) + " " + idNumber.substring(6, 12) + " " + idNumber.substring(12);
        }
        if (idNumberTmp == null) {
            idNumberTmp = "";
        }
        return idNumberTmp;
    }

    /**
     * 输入000 0000 0000
     */
    public static String formatPhoneNumber(String phoneNumber) {
        // Only 11-character input is split 3-4-4, so "13812345678" becomes "138 1234 5678". Any
        // other input, including null, is returned as given.
        String phoneNumberTmp = phoneNumber;
        if (!StringUtil.isEmpty(phoneNumber) && (phoneNumber.length() == 11)) {
            phoneNumberTmp = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " "
                    + phoneNumber.substring(7);
        }

        return phoneNumberTmp;
    }

    /**
     * 输入 000*****000
     */
    public static String formatEntryPhoneNumber(String phoneNumber) {
        String phoneNumberTmp = phoneNumber;
        if (!StringUtil.isEmpty(phoneNumber) && (phoneNumber.length() == 11)) {
            // Keeps the first three and last three digits around five stars: "13812345678" becomes
            // "138*****678".
            phoneNumberTmp = phoneNumber.substring(0, 3) + "*****" + phoneNumber.substring(8);
        }

        return phoneNumberTmp;
    }

    /**
     * 输入 000******000
     */
    public static String formatPrivatePhoneNumber(String phoneNumber) {
        String phoneNumberTmp = phoneNumber;
        if (!StringUtil.isEmpty(phoneNumber) && (phoneNumber.length() == 11)) {
            // Same as formatEntryPhoneNumber but with six stars, giving 12 characters:
            // "138******678".
            phoneNumberTmp = phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(8);
        }

        return phoneNumberTmp;
    }

    /**
     * 参数birthDay形式：19951230T
     * 通过出生日期计算出用户的年龄
     */
    public static int calcAge(String birthday) {
        int age = 0;
        if (!StringUtil.isEmpty(birthday)) {
            try {
                SimpleDateFormat currentFormat = new SimpleDateFormat("yyyyMMdd");
                // Drops the trailing marker character and parses the rest as yyyyMMdd.
                String subBirthday = birthday.substring(0, birthday.length() - 1);
                Date hisBirthDate = currentFormat.parse(subBirthday);
                Date currentDay = new Date();
                long resultTime = StringUtil.calDateDifferent(currentDay, hisBirthDate);
                // The difference is divided by 86400 to get days, then by 365 to get years, with
                // leap days ignored. For example, 7300 days gives 20. Empty input or a parse
                // failure leaves the age at 0.
                age = (int) (resultTime / (24 * 60 * 60)) / 365;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return age;
    }

    /**
     * 根据省市县和详细地址拼接地址，为空的部分跳过
     */
    public static String formatAddress(String province, String city, String region, String detail) {
        // Joins the parts with no separators and skips empty ones. city is also skipped when it
        // equals province, so ("A", "A", "B", "C") gives "ABC".
        String finalAddress = "";
        if (!StringUtil.isEmpty(province)) {
            finalAddress = finalAddress + province;
        }
        if (!StringUtil.isEmpty(city) && !city.equals(province)) {
            finalAddress = finalAddress + city;
        }
        if (!StringUtil.isEmpty(region)) {
            finalAddress = finalAddress + region;
        }
        if (!StringUtil.isEmpty(detail)) {
            finalAddress = finalAddress + detail;
        }

        return finalAddress;
    }

    public static void setMoneyText(String head, double content, TextView textView) {
        // Uses nf without padding, so 12.5 shows as head + "12.5", unlike getMoneyFormat.
        textView.setText(head + ObranorUtil.nf.format(content));
    }

    /**
     * 清除SP文件
     */
    public static void clearSP() {
        // Clears five preference files, including the cookie store, so stored school, user,
        // teacher id and role data are all reset. commit writes each one synchronously.
        SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
        SharedPreferenceUtil.initSharePreference("okgo_cookie").edit().clear().commit();
        SharedPreferenceUtil.initSharePreference("obranor_teach_teacher_id").edit().clear().commit();
        SharedPreferenceUtil.initSharePreference("obranor_role_list").edit().clear().commit();
    }

    /**
     * String time = handleTime(txt_student_class_detail_time_fh.getTimeInX1(),
     * "周一");
     */
    public static String handleTime(double[] times, String dayOfWeek) {
        String[] zoneStrings = new String[4];
        //取得时段时间
        double startTime = times[0];
        double endTime = times[1];

        int[] timeZone = new int[4];
        int startTimeHour = timeZone[0] = (int) startTime;
        int endTimeHour = timeZone[1] = (int) endTime;
        // The fractional part times 60, rounded, gives minutes. For example, {8.5, 10.25} with
        // "周一" yields "周一\n08:30～10:15 ".
        timeZone[2] = (int) Math.round((startTime - startTimeHour) * 60);
        timeZone[3] = (int) Math.round((endTime - endTimeHour) * 60);

        for (int i = 0; i < timeZone.length; i++) {
            zoneStrings[i] = formatTime(timeZone[i]);
        }


        //拼接时段的字符串
        String timeString = (dayOfWeek + "\n" + zoneStrings[0] + ":"
                + zoneStrings[2] + "～" + zoneStrings[1]
                + ":" + zoneStrings[3] + " ");

        return timeString;
    }

    /**
     * 小于10时前面补“0”
     */
    public static String formatTime(int i) {
        String timeString;
        // Pads values below 10 with a leading zero: 7 becomes "07", and 12 stays "12".
        if (i < 10) {
            timeString = "0" + i;
        } else {
            timeString = "" + i;
        }
        return timeString;
    }


    /**
     * 获取用户的信息bean
     */
    public static LoginSucessBean.DataBean getLoginer() {
        return (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
    }

    /**
     * 获取Id
     */
    public static Integer getLoginerId() {
        LoginSucessBean.DataBean userBean = ObranorUtil.getLoginer();
        // Any missing link from user to account to profile yields -1, which saveIdToLocalMap
        // treats as having no user.
        Integer id;
        if (userBean != null) {
            LoginSucessBean.DataBean.AccountBean account = userBean.getAccount();
            if (account != null) {
                UserProfileBean userPro = account.getUserProfile();
                if (userPro != null) {
                    id = userPro.getId();
                } else {
                    id = -1;
                }
            } else {
                id = -1;
            }
        } else {
            id = -1;
        }
        return id;
    }

    /**
     * 保存 用户Id 到本地
     *
     * @param isPop 弹出与否
     */
    public static void saveIdToLocalMap(boolean isPop) {
        // Records isPop for the current user in the stored map and does nothing when the id is -1.
        // If there is no stored bean or its map is null or empty, a new map holding only this
        // entry is saved. Each change is saved as a new LocalUserIdBean wrapping the map.
        Integer userId = getLoginerId();
        LocalUserIdBean localUserIdBean = (LocalUserIdBean) SharedPreferenceUtil.getUserIdList();
        if (userId != -1) {
            if (localUserIdBean != null) {
                TreeMap<Integer, Boolean> userPopMap = localUserIdBean.getUserPopMap();
                if (userPopMap != null && userPopMap.size() != 0) {
                    if (userPopMap.containsKey(userId)) {
                        Boolean currentIsPoped = userPopMap.get(userId);
                        // Once a user's flag is true it is kept, and false or null values are
                        // overwritten with isPop.
                        if (currentIsPoped != null && currentIsPoped) {

                        } else {
                            userPopMap.put(userId, isPop);
                            SharedPreferenceUtil.saveUserIdList(new LocalUserIdBean(userPopMap));
                        }
                    } else {
                        userPopMap.put(userId, isPop);
                        SharedPreferenceUtil.saveUserIdList(new LocalUserIdBean(userPopMap));
                    }
                } else {
                    TreeMap<Integer, Boolean> userPopMapTemp = new TreeMap<>();
                    userPopMapTemp.put(userId, isPop);
                    SharedPreferenceUtil.saveUserIdList(new LocalUserIdBean(userPopMapTemp));
                }
            } else {
                TreeMap<Integer, Boolean> userPopMapTemp = new TreeMap<>();
                userPopMapTemp.put(userId, isPop);
                SharedPreferenceUtil.saveUserIdList(new LocalUserIdBean(userPopMapTemp));
            }
        }
    }


    /**
     * @return 当前用户的弹出标记，无记录时为null
     */
    @Nullable
    public static Boolean getCurrentPopFlag() {
        // Returns null when there is no stored bean, when the map is null or empty, or when the
        // current id has no entry.
        LocalUserIdBean localUserIdBean = (LocalUserIdBean) SharedPreferenceUtil.getUserIdList();
        if (localUserIdBean != null) {
            Integer userId = getLoginerId();
            TreeMap<Integer, Boolean> userPopMap = localUserIdBean.getUserPopMap();
            if (userPopMap != null && userPopMap.size() != 0) {
                return userPopMap.get(userId);
            }
            return null;
        }
        return null;
    }


    public static String formatAge(String birthString) {
        if (birthString != null && (!"".equals(birthString))) {
            String birthday;
            // Parses the birthday the same way as calcAge, but returns a display suffix such as
            // "，20岁" with a full-width comma. An age of 0 or a parse failure returns "".
            birthday = birthString.substring(0, birthString.length() - 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date dateBirth;
            try {
                dateBirth = dateFormat.parse(birthday);
                //时间差（天数）
                Date currentDate = new Date();
                int day = (int) (StringUtil.calDateDifferent(currentDate, dateBirth) / (24 * 60 * 60));
                int age = day / 365;
                if (age == 0) {
                    return "";
                }
                return "，" + age + "岁";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 查看大头像
     */
    public static void setLagerPoratait(Context context, String avatarUrl, final PhotoView mBigImageView) {
        // A null URL is skipped, so the view keeps whatever image it already had.
        if (avatarUrl != null) {
            Picasso.with(context).load(avatarUrl).into(mBigImageView);
        }
    }

    /**
     * 隐藏大头像
     */
    public static void hideLagerPortrait(final PhotoView mBigImageView) {
        // Sets the view to GONE, then attaches a 300 ms shrink animation pivoted at 10% and 6% of
        // the view's own size. The tap listener is removed so taps no longer trigger a hide.
        mBigImageView.setVisibility(View.GONE);
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.10f,
                Animation.RELATIVE_TO_SELF, 0.06f);
        animation.setDuration(300);
        mBigImageView.setAnimation(animation);
        mBigImageView.setOnPhotoTapListener(null);
    }

    /**
     * 召唤大头像
     */
    public static void showLagerPortrait(final PhotoView mBigImageView) {
        // Makes the view visible with a 300 ms grow animation from the same pivot that
        // hideLagerPortrait uses. A tap anywhere on the photo then hides it.
        mBigImageView.setVisibility(View.VISIBLE);
        ScaleAnimation animation = new ScaleAnimation(
                0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.10f,
                Animation.RELATIVE_TO_SELF, 0.06f);
        animation.setDuration(300);
        mBigImageView.setAnimation(animation);
        mBigImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                hideLagerPortrait(mBigImageView);
            }
        });
    }

    /**
     * 设置图文混排的内容
     */
    public static void setImageText(Context context, TextView textView, int imageId, String text, boolean isAuditionClass) {
        if (isAuditionClass) {
            // For audition classes, an image span covers all four characters of the placeholder
            // "icon", so only the image shows, followed by a space and the text. Otherwise the
            // plain text is set.
            CustomImageSpan imgSpan = new CustomImageSpan(context, imageId);
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imgSpan, 0, "icon".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
            textView.append(" " + text);
        } else {
            textView.setText(text);
        }
    }

    /**
     * 学生身份内容中的学生
     */
    public static LoginSucessBean.DataBean getLoginerBean() {
        // Returns the same value as getLoginer.
        return (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
    }

    /**
     * 学生身份内容中的UserProfile
     */
    public static UserProfileBean getLoginerUserPro() {
        // Null-safe profile lookup that returns null when the user or the account is missing.
        LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        UserProfileBean userProfile = null;
        if (userInfo != null && userInfo.getAccount() != null) {
            userProfile = userInfo.getAccount().getUserProfile();
        }
        return userProfile;
    }
}
