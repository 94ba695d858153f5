/*
 * Shows the stored user's profile and lets the user edit name, sex, age and avatar. onCreate
 * builds the view binding by hand, loads the one stored UserEntity, shows its name and avatar,
 * then asks the server for fresh data through UserInfoObserver. Taps on the icons reach onClick,
 * which opens the edit dialogs or a photo bottom sheet. updateUserInfo sends one changed field as
 * JSON, and only on a success reply does it update the entity, the screen and the local database.
 * After permission codes 1 and 2 are granted, openCamera2 or openGallery2 runs, and the chosen
 * image goes to uploadHead as a multipart upload.
 */
package com.alvitra.ttcloudapp.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.entity.UserEntity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alvitra.ttcloudapp.R
import com.alvitra.ttcloudapp.application.TTApplication
import com.alvitra.ttcloudapp.base.BaseActivity
import com.alvitra.ttcloudapp.bean.ResponseBean
import app.util.ToastUtil
import androidx.viewbinding.ViewBindings
import app.rx.RxSchedulers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pub.devrel.easypermissions.AppSettingsDialog
import app.network.ApiService
import app.network.CacheRetrofitClient
import app.prefs.GlideEngine
import app.prefs.ImageCompressEngine
import app.prefs.StringUtils
import app.dialog.ConfirmDialog
import pub.devrel.easypermissions.EasyPermissions
import app.statusbar.StatusBarUtils
import app.ui.listener.ActionClickListener
import app.ui.listener.AvatarPickListener
import app.ui.listener.AvatarUploadObserver
import app.ui.listener.DialogActionHandler
import app.ui.listener.PermissionDialogListener
import app.ui.listener.UserInfoCropHandler
import app.ui.listener.UserInfoObserver
import app.databinding.ActivityUserInfoBinding
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

class UserInfoActivity : BaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Glide options that circle-crop and skip both the disk and the memory cache, so each load
     * that uses them fetches the image again.
     */
    @JvmField
    val pickerOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    /**
     * Built on the first sex edit and reused on later taps, so its item list and listener are
     * fixed from then on.
     */
    @JvmField
    var sexDialog: AlertDialog.Builder? = null
    /**
     * Built on the first age edit and kept, so the picker keeps its last value between openings.
     */
    @JvmField
    var ageDialog: Dialog? = null
    /**
     * Replaced by a new bottom sheet on every avatar tap.
     */
    @JvmField
    var photoDialog: BottomSheetDialog? = null
    lateinit var binding : ActivityUserInfoBinding
    /**
     * Set once in onCreate from the local DAO; every later method reads it without null checks, so
     * a stored user row is assumed.
     */
    lateinit var userInfo: UserEntity

    companion object {
        const val NO_FLAG = 0
        @JvmStatic
        fun uploadHead(activity: UserInfoActivity, path: String?) {
            if (!StringUtils.isEmpty(path)) {
                activity.showLoading("上传头像中")
                val file = File(path!!)
                // Wraps the file contents with the multipart form media type; the file is read
                // when the request is sent, not here.
                val body: RequestBody = file.asRequestBody(MultipartBody.FORM)
                // The file goes up as the multipart form part "file", under its own name.
                val part = MultipartBody.Part.createFormData("file", file.name, body)
                val cacheRetrofitClient = CacheRetrofitClient.getInstance(activity)
                // Results are observed on the Android main thread, so AvatarUploadObserver can
                // touch the activity's views.
                cacheRetrofitClient.create(ApiService::class.java).uploadAvatar(part)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        AvatarUploadObserver(
                            activity
                        )
                    )
            } else {
                ToastUtil.showError("图片获取失败")
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, because the root view becomes the content view itself at
        // setContentView below.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null, false)
        // Each view of the layout is required; a missing one fails with its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val imgAge = ViewBindings.findChildViewById<ImageView>(view, R.id.img_age) ?: throw missingView(R.id.img_age)
        val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back) ?: throw missingView(R.id.img_back)
        val imgHead = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.img_head) ?: throw missingView(R.id.img_head)
        val imgName = ViewBindings.findChildViewById<ImageView>(view, R.id.img_name) ?: throw missingView(R.id.img_name)
        val imgPhone = ViewBindings.findChildViewById<ImageView>(view, R.id.img_phone) ?: throw missingView(R.id.img_phone)
        val imgSex = ViewBindings.findChildViewById<ImageView>(view, R.id.img_sex) ?: throw missingView(R.id.img_sex)
        val tvAge = ViewBindings.findChildViewById<TextView>(view, R.id.tv_age) ?: throw missingView(R.id.tv_age)
        val tvAgeTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_age_title) ?: throw missingView(R.id.tv_age_title)
        val tvBm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bm) ?: throw missingView(R.id.tv_bm)
        val tvBmTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bm_title) ?: throw missingView(R.id.tv_bm_title)
        val tvEducation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_education) ?: throw missingView(R.id.tv_education)
        val tvEducationTitle =
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_education_title) ?: throw missingView(R.id.tv_education_title)
        val tvHy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hy) ?: throw missingView(R.id.tv_hy)
        val tvHyTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_hy_title) ?: throw missingView(R.id.tv_hy_title)
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name) ?: throw missingView(R.id.tv_name)
        val tvNameTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name_title) ?: throw missingView(R.id.tv_name_title)
        val tvPhone = ViewBindings.findChildViewById<TextView>(view, R.id.tv_phone) ?: throw missingView(R.id.tv_phone)
        val tvPhoneTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_phone_title) ?: throw missingView(R.id.tv_phone_title)
        val tvSex = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sex) ?: throw missingView(R.id.tv_sex)
        val tvSexTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sex_title) ?: throw missingView(R.id.tv_sex_title)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: throw missingView(R.id.tv_title)
        // The binding needs the layout root as a LinearLayout; any other root type fails this
        // cast.
        val layout = view as LinearLayout
        // The arguments are passed by position, so their order must match the binding constructor:
        // the root first, then the child views in the order listed.
        binding = ActivityUserInfoBinding(
            layout, imgAge, imgBack, imgHead, imgName,
            imgPhone, imgSex, tvAge, tvAgeTitle, tvBm,
            tvBmTitle, tvEducation, tvEducationTitle, tvHy, tvHyTitle,
            tvName, tvNameTitle, tvPhone, tvPhoneTitle, tvSex,
            tvSexTitle, tvTitle
        )
        setContentView(layout)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.theme_red))
        val daoSession = TTApplication.daoSession
        // Reads the single stored user; name, sex and age edits later write back into this same
        // object.
        userInfo = daoSession.userEntityDao.queryBuilder().unique()
        // Each listened image routes through onClick, which picks the action by view id.
        binding.imgAge.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.imgHead.setOnClickListener(this)
        binding.imgName.setOnClickListener(this)
        binding.imgSex.setOnClickListener(this)
        // An empty stored name leaves the layout's own text in place.
        if (!StringUtils.isEmpty(userInfo.realName)) {
            binding.tvName.text = userInfo.realName
        }
        val url: String? = userInfo.avatar
        // A null URL or a failed load shows the default head image, which is also used as the
        // placeholder.
        Glide.with(this).load(url).placeholder(R.mipmap.icon_default_head).error(R.mipmap.icon_default_head).into(
            binding.imgHead
        )
        // Starts a server refresh right after the local data is shown; UserInfoObserver gets this
        // activity to apply the reply.
        CacheRetrofitClient.getInstance(this).create(ApiService::class.java).getUserInfo()
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UserInfoObserver(this)
            )
    }

    // 0 edits the name, 1 the sex, 2 the age
    fun showEditDialog(i: Int) {
        if (i == 0) {
            // A new input dialog each time, prefilled with the name currently shown rather than
            // the stored value.
            val dialog = ConfirmDialog(this)
            dialog.hasInput = true
            dialog.title = "修改名称"
            dialog.confirmText = "保存"
            dialog.cancelText = "取消"
            dialog.hint = "请输入名称"
            dialog.initialText = binding.tvName.text.toString()
            dialog.maxLines = 1
            dialog.cancelable = true
            val cropHandle = UserInfoCropHandler(this,2)
            dialog.confirmListener = cropHandle
            dialog.cancelListener = DialogActionHandler.USER_INFO_HANDLER
            dialog.show()
        } else if (i == 1) {
            if (sexDialog == null) {
                sexDialog =
                    AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar).setTitle("修改性别")
                // Item index 0 is the first string and 1 the second; updateUserInfo maps the first
                // string to sex code 1 and any other to 2.
                val strs = arrayOf("男", "女")
                val avatarListener = AvatarPickListener(this,strs)
                sexDialog!!.setItems(strs, avatarListener)
            }
            sexDialog!!.show()
        } else if (i == 2) {
            if (ageDialog == null) {
                val from = LayoutInflater.from(this)
                val number = R.layout.dialog_number_picker
                val inflate = from.inflate(number, null)
                // The layout must contain these three views; the non-null assertions throw while
                // the dialog is being built if any is missing.
                val numberPicker:NumberPicker = inflate.findViewById<NumberPicker>(R.id.number)!!
                val saveText: TextView = inflate.findViewById<TextView>(R.id.tv_save)!!
                val cancelText: TextView = inflate.findViewById<TextView>(R.id.tv_cancel)!!
                ageDialog = Dialog(this, R.style.SakuraDialog)
                ageDialog!!.setContentView(inflate)
                ageDialog!!.window!!.setBackgroundDrawableResource(17170445)
                val i = 1
                // Range 1 to 100 with 30 preselected on the first build only; because the dialog
                // is kept, a later opening shows the last value picked.
                numberPicker.minValue = i
                numberPicker.maxValue = 100
                numberPicker.value = 30
                saveText.setOnClickListener(ActionClickListener(this,numberPicker))
                // Code 0 is the cancel action for this dialog; the photo sheet uses codes 1 to 3
                // with the same listener type.
                cancelText.setOnClickListener(PermissionDialogListener(this, 0))
            }
            ageDialog!!.show()
        }
    }

    /**
     * a picks the field with the same codes as showEditDialog (0 name, 1 sex, 2 age) and b is its
     * new text. The request always carries the user id plus that one field; other values of a send
     * only the id.
     */
    fun updateUserInfo(a: Int, b: String?) {
        val jSONObject = JSONObject()
        try {
            jSONObject.put("id", userInfo.id)
            var i = 1
            if (a == 0) {
                jSONObject.put("realName", b)
            } else if (a == 1) {
                // Sex is sent as a number: "男" gives 1 and anything else gives 2, so "女" is sent
                // as 2.
                if ("男" != b) {
                    i = 2
                }
                jSONObject.put("sex", i)
            } else if (a == 2) {
                // Age is sent as the picked text, not as a number.
                jSONObject.put("age", b)
            }
            val create:
                RequestBody = jSONObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            // A val copy of the computed sex code for use inside the observer, where it is stored
            // on the entity.
            val sexValue = i
            CacheRetrofitClient.getInstance(this).create(ApiService::class.java).updateUserInfo(create)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    // A network or parse error changes nothing locally and only asks the user to
                    // try again.
                    override fun onError(e: Throwable) {
                        ToastUtil.showToast("修改失败请重试")
                    }

                    override fun onNext(o: Any) {
                        // The reply is expected to be a ResponseBean; any other type fails this
                        // cast.
                        val bean = o as ResponseBean
                        // Local state changes only after the server reports success, so a failed
                        // save leaves the screen and the database as they were.
                        if (bean.isSuccess) {
                            if (a == 0) {
                                userInfo.realName = b
                                binding.tvName.text = b
                            } else if (a == 1) {
                                userInfo.sex = sexValue
                                userInfo.sexName = b
                                binding.tvSex.text = b
                            } else if (a == 2) {
                                // b must be a decimal integer here, since parseInt throws on other
                                // text; age strings come from the 1 to 100 picker.
                                userInfo.age = Integer.parseInt(b)
                                binding.tvAge.text = b
                            }
                            // Persists the in-memory change so that the next onCreate shows the
                            // edited values from the local store.
                            TTApplication.daoSession.userEntityDao.update(userInfo)
                            ToastUtil.showToast("修改成功")
                        } else {
                            // On a failed reply the server's own message is shown as it is.
                            ToastUtil.showToast(bean.msg)
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastUtil.showToast("异常请重试")
        }
    }

    fun openGallery2() {
        // Gallery picks use crop handler code 0 and camera shots use code 1.
        val cropHandler = UserInfoCropHandler(this, 0)
        val all = SelectMimeType.ofImage()
        val model: PictureSelectionModel = PictureSelector.create(this).openGallery(all)
            .setSelectionMode(1)
            .setCropEngine(cropHandler)
            .setCompressEngine(ImageCompressEngine())
        // Shared image engine, created on first use
        if (GlideEngine.instance == null) {
            synchronized(GlideEngine::class.java) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an engine.
                if (GlideEngine.instance == null) {
                    GlideEngine.instance = GlideEngine(0)
                }
            }
        }
        model.setImageEngine(GlideEngine.instance)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Uses only the first result's compressed path, so the upload depends on the
                // compress engine having filled it in.
                uploadHead(this@UserInfoActivity, result[0].compressPath)
            }

            // Cancelling the picker leaves the avatar as it is.
            override fun onCancel() {
            }
        })
    }

    fun openCamera2() {
        val cropHandler = UserInfoCropHandler(this, 1)
        // Same flow as openGallery2 but captures a new photo, with no selection mode or image
        // engine set.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .setCropEngine(cropHandler)
            .setCompressEngine(ImageCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                uploadHead(this@UserInfoActivity, result[0].compressPath)
            }

            override fun onCancel() {
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_age -> showEditDialog(2)
            R.id.img_back -> finish()
            R.id.img_head -> {
                photoDialog = BottomSheetDialog(this)
                val inflate: View = layoutInflater.inflate(R.layout.photo_choose_dialog, null)
                photoDialog!!.setContentView(inflate)
                // Clears the background of the sheet container with colour 0, which is fully
                // transparent, so only the inflated layout's own background shows.
                photoDialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!.setBackgroundColor(0)
                val openCamera: TextView = inflate.findViewById<TextView>(R.id.tv_take_pictures)!!
                val openAlbum = inflate.findViewById<TextView>(R.id.tv_open_album)!!
                val cancel = inflate.findViewById<TextView>(R.id.tv_cancel)!!
                // The codes 1 and 2 match the request codes that onPermissionsGranted turns into
                // the camera or the gallery.
                openCamera.setOnClickListener(PermissionDialogListener(this, 1))
                openAlbum.setOnClickListener(PermissionDialogListener(this, 2))
                cancel.setOnClickListener(PermissionDialogListener(this, 3))
                photoDialog!!.show()
            }
            R.id.img_name -> showEditDialog(0)
            R.id.img_sex -> showEditDialog(1)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to EasyPermissions so that it calls back onPermissionsDenied() on denial or
        // onPermissionsGranted() on grant, because this activity is the PermissionCallbacks receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // Permissions denied: sends the user to the app settings
    override fun onPermissionsDenied(i: Int, list: List<String>) {
        // Each text falls back to a library or platform resource string only when its literal is
        // empty.
        val string =
            if (TextUtils.isEmpty("缺少必要权限，请您在设置中进行开启")) getString(R.string.rationale_ask_again) else "缺少必要权限，请您在设置中进行开启"
        val string1 =
            if (TextUtils.isEmpty("提示")) getString(R.string.title_settings_dialog) else "提示"
        val string2 = if (TextUtils.isEmpty("确定")) getString(android.R.string.ok) else "确定"
        val string3 =
            if (TextUtils.isEmpty("取消")) getString(android.R.string.cancel) else "取消"
        // Shows the library's dialog that points the user to the app's system settings page, using
        // the texts chosen above.
        AppSettingsDialog.Builder(this)
            .setRationale(string)
            .setTitle(string1)
            .setPositiveButton(string2)
            .setNegativeButton(string3)
            .setRequestCode(16061)
            .build()
            .show()
    }

    // Permissions granted: request code 1 opens the camera, 2 the gallery
    override fun onPermissionsGranted(i: Int, list: List<String>) {
        // Any other request code is ignored here.
        if (i == 1) {
            openCamera2()
        } else if (i == 2) {
            openGallery2()
        }
    }
}
