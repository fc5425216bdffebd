/*
 * Turns a teacher-role lookup result into navigation. It stores what the server returned, picks
 * the next screen from the number of roles and from each role's type and teacher status, and
 * finishes the calling screen. dealTeacherRoleResult and dealSingleTeacherRoleResult stop the
 * loading indicator and then call judgeJump or judgeSingleJump, either at once or 800 ms later.
 * Those methods start activities and call judgeFinish. The context must be a BaseActivity for the
 * deal methods, and, wherever judgeFinish runs, it must also be the activity type named by
 * actFlag.
 */
package com.obranor.teach.android.logic.role;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.ApplyEvent;
import com.obranor.teach.android.moudle.account.ui.CodeLoginActivity;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.applyuse.ui.ApplyUseActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.school.ui.JoinSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherRoleLogic {
	/**
	 * The ACTIVITY_ values are the actFlag keys that judgeFinish maps to the activity class it
	 * casts to and finishes.
	 */
	public static final String ACTIVITY_CODE_LOGIN = "code_login";
	public static final String ACTIVITY_LOGIN = "login";
	public static final String ACTIVITY_APPLY_USE = "apply_use";

	public static final String ACTIVITY_JOIN_SCHOOL = "join_school";

	public static final String ACTIVITY_SELECT_SCHOOL = "select_school";

	public static final String ACTIVITY_SPLASH = "splash";

	/**
	 * 获取role以后处理result
	 *
	 * @param teacherUserBean
	 * @param actFlag
	 */
	public static void dealTeacherRoleResult(final Context context,
									  final TeacherRoleListBean teacherUserBean, final String actFlag, boolean isRound) {
		// The role data is saved before any jump, and only on the success code; result code 2 gets
		// a fixed toast, and any other code gets a tip looked up from that code.
		switch (teacherUserBean.getResultCode()) {
			case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
				SharedPreferenceUtil.saveTeacherRole(teacherUserBean);
				if (isRound){
					((BaseActivity)context).finishLoading();
					// With isRound, the jump runs 800 ms after finishLoading instead of at once;
					// the Handler is bound to the calling thread's Looper, so that thread must
					// have one.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							judgeJump(context,teacherUserBean,actFlag);
						}
					},800);
				}else {
					((BaseActivity)context).dismissLoading();
					judgeJump(context, teacherUserBean, actFlag);
				}
				break;
			case 2:
				((BaseActivity)context).dismissLoading();
				ToastUtil.shortShow("获取role失败");
				break;
			default:
				((BaseActivity)context).dismissLoading();
				ToastUtil.shortShow(TipsUtil.getTipsString(teacherUserBean.getResultCode()));
				break;
		}
	}

	public static void dealSingleTeacherRoleResult(final Context context, final TeacherRoleBean teacherUserBean,
												   final String schoolInfo, final String actFlag, boolean isRound){
		if (isRound) {
			((BaseActivity) context).finishLoading();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					judgeSingleJump(context, teacherUserBean, schoolInfo, actFlag);
				}
			}, 800);
		}else {
			((BaseActivity) context).dismissLoading();
			judgeSingleJump(context, teacherUserBean, schoolInfo, actFlag);
		}
	}

	public static void judgeSingleJump(Context context, TeacherRoleBean teacherUserBean,
									   String schoolInfo, String actFlag) {
		// Unlike judgeJump, this path uses the schoolInfo string as given, and for a working
		// teacher it saves both the teacher id and the school info before opening the index
		// screen.
		int status = teacherUserBean.getTeacherStatus();
		//2已关注
		if (status == TeacherBean.STATUS_WORKING) {
			SharedPreferenceUtil.saveTeacherId(teacherUserBean.getTeacherId() + "");
			SharedPreferenceUtil.setSchoolInfo(schoolInfo);
			context.startActivity(new Intent(context, IndexActivity.class));
			judgeFinish(context, actFlag);
		} else if (status == TeacherBean.STATUS_NOT_ACTIVE) {//申请加入
			// Only the working case finishes the calling screen; the join, waiting and other
			// branches leave it open.
			Intent intent = new Intent(context, JoinSchoolActivity.class);
			intent.putExtra("teacherRoleBean", teacherUserBean);
			context.startActivity(intent);
		} else if (status == TeacherBean.STATUS_WAIT_ALLOW) {//等待校长通过
			ToastUtil.shortShow(context.getString(R.string.waitting_school_master_verify));
		} else {
			ToastUtil.shortShow(context.getString(R.string.is_exit_this_school));
		}
	}

	/**
	 * 判断是否跳转
	 *
	 * @param context
	 * @param teacherUserBean
	 * @param actFlag
	 */
	public static void judgeJump(final Context context, TeacherRoleListBean teacherUserBean, String actFlag) {
		// A null bean, or a null or empty role list, leads to the no-school screen. The exception
		// is the apply-use screen, where an ApplyEvent is posted instead and nothing is finished;
		// actFlag must not be null there, since equals is called on it.
		if (teacherUserBean != null) {
			List<TeacherRoleBean> roleList = teacherUserBean.getData();
			if (roleList != null && roleList.size() != 0) {
				if (roleList.size() == 1) {
					TeacherRoleBean teacherRoleBean = roleList.get(0);
					/**
					 * roleType;//-1无角色,0审核中（prentice学生）,1系统教师（poynt）,2准教师（找不到教师，被拒绝，无在职）,3在职老师,4校长,5拥有停课权
					 */
					int type = teacherRoleBean.getRoleType();
					// With one role, only types 3, 4 and 0 open a screen; any other type does
					// nothing and the caller stays open.
					if (type == 3) {
						//1申请中
						//2已关注
						int status = teacherRoleBean.getTeacherStatus();
						if (status == TeacherBean.STATUS_WORKING) {
							SharedPreferenceUtil.saveTeacherId(teacherRoleBean.getTeacherId() + "");
							// School info is stored as "id,name", e.g. id 12 and name "A" give
							// "12,A"; getSchool() must not return null here.
							SharedPreferenceUtil.setSchoolInfo(teacherRoleBean.getSchool().getId()
									+ "," + teacherRoleBean.getSchool().getName());
							context.startActivity(new Intent(context, IndexActivity.class));
							judgeFinish(context, actFlag);
						} else if (status == TeacherBean.STATUS_NOT_ACTIVE) {
							// Both screens are launched, the no-school screen first and the join
							// screen after it with the role bean attached.
							context.startActivity(new Intent(context, NoSchoolActivity.class));
							Intent intent = new Intent(context, JoinSchoolActivity.class);
							intent.putExtra("teacherRoleBean", teacherRoleBean);
							context.startActivity(intent);
							judgeFinish(context, actFlag);
						} else if (status == TeacherBean.STATUS_WAIT_ALLOW) {
							context.startActivity(new Intent(context, NoSchoolActivity.class));
							judgeFinish(context, actFlag);
						} else {
							ToastUtil.shortShow(context.getString(R.string.is_exit_this_school));
						}
					} else if (type == 4) {
						// A principal role stores only school info; no teacher id is saved on this
						// path.
						SharedPreferenceUtil.setSchoolInfo(teacherRoleBean.getSchool().getId()
								+ "," + teacherRoleBean.getSchool().getName());
						context.startActivity(new Intent(context, IndexActivity.class));
						judgeFinish(context, actFlag);
					} else if (type == 0) {
						context.startActivity(new Intent(context, NoSchoolActivity.class));
						Intent intent = new Intent(context, JoinSchoolActivity.class);
						intent.putExtra("teacherRoleBean", teacherRoleBean);
						context.startActivity(intent);
						judgeFinish(context, actFlag);
					}
				}
				// Two or more roles always go to school selection, with the whole list passed as a
				// Serializable extra, so the list's runtime type must be serializable.
				if (roleList.size() >= 2) {
					Intent intent = new Intent(context, SelectSchoolActivity.class);
					intent.putExtra("schoolList", (Serializable) roleList);
					context.startActivity(intent);
					judgeFinish(context, actFlag);
				}
			} else {
				//申请试用
				if (actFlag.equals(ACTIVITY_APPLY_USE)) {
					EventBus.getDefault().post(new ApplyEvent(1));
				} else {
					Intent intent = new Intent(context, NoSchoolActivity.class);
					context.startActivity(intent);
					judgeFinish(context, actFlag);
				}
			}
		} else {
			Intent intent = new Intent(context, NoSchoolActivity.class);
			context.startActivity(intent);
			judgeFinish(context, actFlag);
		}
	}

	public static void judgeFinish(Context context, String actFlag) {
		// Switching on a null actFlag throws NullPointerException; a flag that matches no case
		// finishes nothing; a context that is not the matching activity type throws
		// ClassCastException.
		switch (actFlag) {
			case ACTIVITY_CODE_LOGIN:
				((CodeLoginActivity) context).finish();
				break;
			case ACTIVITY_LOGIN:
				((LoginActivity) context).finish();
				break;
			case ACTIVITY_APPLY_USE:
				((ApplyUseActivity) context).finish();
				break;
			case ACTIVITY_JOIN_SCHOOL:
				((JoinSchoolActivity) context).finish();
				break;
			case ACTIVITY_SPLASH:
				((SplashActivity) context).finish();
				break;
			case ACTIVITY_SELECT_SCHOOL:
				((SelectSchoolActivity) context).finish();
				break;
		}
	}
}
