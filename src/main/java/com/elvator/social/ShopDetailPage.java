/*
 * Shows one shop as a list of rows and sends each row tap, by its index, to an editor, a
 * confirmation dialog, a picker page or a system activity. Which rows appear depends on whether
 * the current user owns the shop and on the shop's status when loadItems runs, while isOwner
 * itself is fixed at construction. Edits go through small listener classes that write into the
 * shared shop object and then call notifyDataChanged. A license photo path comes back through
 * onResult or a pick list into updatePhoto. The request methods at the end send the shop's fields
 * as headers to site endpoints, each with its own task callback.
 */
package com.elvator.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.group.R;
import com.elvator.social.bean.Location;
import com.elvator.social.bean.Photo;
import com.elvator.social.bean.Shop;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.ImageCompressor;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.dialog.DefaultTextRule;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.file.FileUtils;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailPage extends ListPage {
  /**
   * These rows are kept as fields so that updatePhoto and the edit listeners can change their
   * value in place. Rows whose text never changes are built inside loadItems instead.
   */
  private final CallbackListItem companyNameItem;
  private final CallbackListItem companyLocationItem;
  private final CallbackListItem detailAddressItem;
  private final CallbackListItem phoneItem;
  private final CallbackListItem introductionItem;
  private final CallbackListItem contactItem;
  private final CallbackListItem openShopItem;
  private final CallbackListItem siteMessageItem;
  private final CallbackListItem takePhotoItem;
  private final CallbackListItem pickPhotoItem;

  /**
   * Shared with the listener classes, which read and write it as owner.shop. Edits change this
   * object directly, and uploadNewShop or modifyShop send its fields to the server.
   */
  final Shop shop;

  /**
   * True only when a user is logged in and that user's id equals the shop's user id. It is
   * computed once here, so a later login or logout does not change it for this page.
   */
  final boolean isOwner;

  public ShopDetailPage(CommonListActivity activity, Shop shop, ValueAcceptor valueAcceptor) {
    super(activity, valueAcceptor);

    this.shop = shop;
    this.isOwner = AppConstants.defaultToken.isLogin() &&
        AppConstants.defaultToken.getUser().getId() == shop.getUserid();

    // Each row's index must match a case in onGenericItemClick. When the shop field is empty, the
    // row shows placeholder text instead of the value.
    companyNameItem = new CallbackListItem(9/*Shop_name*/, "公司名称",
        AppUtil.isEmpty(shop.getName()) ? "没有填写公司名称" : shop.getName());

    companyLocationItem = new CallbackListItem(7/*Shop_Location*/, "公司地址",
        AppUtil.isEmpty(shop.getLocation()) ? "没有填写公司所在地" : shop.getLocation());

    detailAddressItem = new CallbackListItem(8/*Shop_Address*/, "详细地址",
        AppUtil.isEmpty(shop.getAddress()) ? "没有填写公司详细地址" : shop.getAddress());

    phoneItem = new CallbackListItem(1/*Shop_Phone*/, "联系方式",
        AppUtil.isEmpty(shop.getPhone()) ? "没有填写公司联系方式" : shop.getPhone());

    introductionItem = new CallbackListItem(5/*Shop_Introduction*/, "公司简介",
        AppUtil.isEmpty(shop.getIntroduction()) ? "没有填写公司简介" : shop.getIntroduction());

    contactItem = new CallbackListItem(3, "负责人信息", "点此查看公司负责人的个人信息");

    openShopItem = new CallbackListItem(17/*openShop*/, "开启公司");

    siteMessageItem = new CallbackListItem(2/*sendsiteMessage*/, "站内联系", "给负责人" + shop.getUsername() + "发送站内信");
    // Both photo rows show the same status, based on whether a photo path is set, and updatePhoto
    // keeps them in step.
    takePhotoItem = new CallbackListItem(19/*拍摄营业执照*/, "拍摄营业执照",
        AppUtil.isEmpty(shop.getPhotopath()) ? "未添加照片" : "已经添加照片");

    pickPhotoItem = new CallbackListItem(20/*选取营业执照*/, "从本地选取营业执照",
        AppUtil.isEmpty(shop.getPhotopath()) ? "未添加照片" : "已经添加照片");
  }

  /**
   * Tries to compress the picture at the given path before storing that path. A failed compression
   * is only logged, so the path is stored anyway. Both photo rows then switch to the added-photo
   * text, the list is redrawn and the new status is spoken.
   */
  void updatePhoto(String photopath) {
    DebugLog.debug(photopath);
    if (!ImageCompressor.compressFile(photopath)) {
      DebugLog.debug("无法压缩图像,图像可能很大");
    }
    shop.setPhotopath(photopath);
    takePhotoItem.value = AppUtil.isEmpty(shop.getPhotopath()) ? "未添加照片" : "已经添加照片";
    pickPhotoItem.value = AppUtil.isEmpty(shop.getPhotopath()) ? "未添加照片" : "已经添加照片";
    notifyDataChanged();

    SpeakManager.getInstance().speak(takePhotoItem.value);
  }

  @Override
  public void onResult(int requestCode, int resultCode, Intent data) {
    // Request code 4 comes from the camera launch in case 19. The camera writes to the license
    // picture file passed as EXTRA_OUTPUT, so the path is taken from that file and data is never
    // read.
    if (4 == requestCode) {
      DebugLog.debug("-----------------------------------------------------------------------------------" + requestCode + " " + resultCode);
      if (Activity.RESULT_OK == resultCode) {
        updatePhoto(FileUtils.getLicensePictureFile().getAbsolutePath());
      } else if (Activity.RESULT_CANCELED == resultCode) {
        SpeakManager.getInstance().speak("取消添加照片,您需要扫描营业执照才能新建公司");

      } else {
        SpeakManager.getInstance().speak("无法获取拍摄的结果");
      }
    } else if (5 == requestCode) {
      if (Activity.RESULT_OK == resultCode && data != null) {
        Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
        DebugLog.debug("selectedImage = " + selectedImage.toString());
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(selectedImage,
            filePathColumn, null, null, null);// 从系统表中查询指定Uri对应的照片
        // A cursor with no row or no DATA column gives no path, so it is closed and refused too.
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) >= 0) {
          int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
          String picturePath = cursor.getString(columnIndex); // 获取照片路径
          DebugLog.debug("picturePath = " + picturePath);
          cursor.close();
          updatePhoto(picturePath);
        } else {
          if (cursor != null) {
            cursor.close();
          }
          SpeakManager.getInstance().speak("无法获取图库中的照片");
        }
      } else if (Activity.RESULT_CANCELED == resultCode) {
        SpeakManager.getInstance().speak("取消添加照片,您需要扫描营业执照才能新建公司");

      } else {
        SpeakManager.getInstance().speak("无法获取图库中的照片");
      }
    }
  }

  @Override
  public void onGenericItemClick(SettingItem settingItem) {
    // Switches on the row index given to each CallbackListItem when it was built. The editing
    // cases return early with a toast when the shop's status is not modifiable, before any dialog
    // opens.
    switch (settingItem.index) {
      // Submits edits made to a shop that is in review. ModifyShopConfirmCallback handles the
      // confirmation.
      case 16: {

        ConfirmDialog dlg = new ConfirmDialog(activity, " 确认提交您对公司所做的修改吗");
        dlg.setPageTitle(getTitle());
        dlg.setListener(new ModifyShopConfirmCallback(this));
        dlg.show();
        break;
      }
      // The owner edits the phone through the static showEditDialog with a phone keyboard. Anyone
      // else must first confirm, and then CallOwnerConfirm shows the owner's contact tip.
      case 1: {  //shop Phone
        if (isOwner) {
          if (!shop.getStatus().isModifiable()) {
            AppUtil.showToast(activity, shop.getStatus().getName() + "的公司不能再做修改");
            return;
          }

          EditTextDialog.showEditDialog(this, "请输入公司的联系电话",
              shop.getPhone(), InputType.TYPE_CLASS_PHONE, DefaultTextRule.defaultRule, new PhoneEditInput(this, settingItem));
        } else {
          ConfirmDialog dlg = new ConfirmDialog(activity, "确定拨打 " + shop.getUsername() + " 吗?");
          dlg.setPageTitle(getTitle());
          dlg.setListener(new CallOwnerConfirm(this));
          dlg.show();
        }
        break;
      }
      case 2: {  //站内联系
        // The dialog is handed to its own listener so that the listener can read the typed text
        // after confirmation. The introduction, address and name editors below follow the same
        // pattern.
        EditTextDialog dlg = new EditTextDialog(activity, "请输入私信内容");
        dlg.setValidator(EditTextDialog.defaultValidator);
        dlg.setPageTitle(getTitle());
        dlg.setListener(new MessageOwnerConfirm(this, dlg));
        dlg.show();
        break;
      }
      case 3: {  //负责人信息
        // ShopOwnerProfileCallback receives the user info loaded for the shop's user id.
        SocialManager.loadUserInfo(activity, shop.getUserid(), new ShopOwnerProfileCallback(this));
        break;
      }

      case 4: {  //关闭公司
        if (isOwner) {
          ConfirmDialog dlg = new ConfirmDialog(activity, "关闭公司将导致系统删除所有的公司相关的招聘和应聘信息,确认关闭公司吗");
          dlg.setPageTitle(getTitle());
          dlg.setListener(new CloseShopConfirmCallback(this));
          dlg.show();
        }

        break;
      }
      case 5: {  //Shop_Introduction
        if (isOwner) {
          if (!shop.getStatus().isModifiable()) {
            AppUtil.showToast(activity, shop.getStatus().getName() + "的公司不能再做修改");
            return;
          }

          EditTextDialog dlg = new EditTextDialog(activity, "请输入公司的简介");
          dlg.setInitialText(shop.getIntroduction());
          dlg.setPageTitle(getTitle());
          dlg.setListener(new IntroEditConfirm(this, dlg, settingItem));
          dlg.show();
        } else {
          // Visitors can only read the introduction, and only when there is one, so with an empty
          // introduction the tap does nothing.
          if (!AppUtil.isEmpty(shop.getIntroduction())) {
            AppUtil.openContentDetail(activity, shop.getIntroduction());
          }
        }
        break;
      }
      case 7: {  //Shop_Location
        if (isOwner) {
          if (!shop.getStatus().isModifiable()) {
            AppUtil.showToast(activity, shop.getStatus().getName() + "的公司不能再做修改");
            return;
          }
          // Picking a location needs all three region lists. If any list is empty, the user is
          // asked to sync the city list and no picker opens.
          if (AppUtil.isEmpty(SocialManager.provinces)
              || AppUtil.isEmpty(SocialManager.cities)
              || AppUtil.isEmpty(SocialManager.areas)) {
            SocialManager.showSyncPrompt(activity, "城市列表");
            break;
          }

          // Picks down to area level. ShopLocationCallback gets the tapped row so that it can
          // update the row's text.
          activity.pushPage(new ProvincePickList(activity, Location.LOC_AREA, false, new ShopLocationCallback(this, settingItem)));
        }
        break;
      }
      case 8: {  //Shop_Address
        if (isOwner) {
          if (!shop.getStatus().isModifiable()) {
            AppUtil.showToast(activity, shop.getStatus().getName() + "的公司不能再做修改");
            return;
          }
          EditTextDialog dlg = new EditTextDialog(activity, "请输入公司的详细地址,不包括省市区");
          dlg.setInitialText(shop.getAddress());
          dlg.setValidator(EditTextDialog.defaultValidator);
          dlg.setPageTitle(getTitle());
          dlg.setListener(new AddressEditConfirm(this, dlg, settingItem));
          dlg.show();
        }
        break;
      }
      case 9: {  //Shop_name
        if (isOwner) {
          if (!shop.getStatus().isModifiable()) {
            AppUtil.showToast(activity, shop.getStatus().getName() + "的公司不能再做修改");
            return;
          }
          EditTextDialog dlg = new EditTextDialog(activity, "请输入公司的名称");
          dlg.setInitialText(shop.getName());
          dlg.setValidator(EditTextDialog.defaultValidator);
          dlg.setPageTitle(getTitle());
          dlg.setListener(new ShopNameCallback(this, dlg, settingItem));
          dlg.show();
        }
        break;
      }
      case 17: {
        if (isOwner) {

          // Reopening puts the shop back into review, and ReopenShopConfirmCallback receives the
          // user's answer.
          ConfirmDialog dlg = new ConfirmDialog(activity, "重新开启的公司将会重新进入审核状态,在管理员审核完成之前不会被其他用户查看到, 确认重新开启公司吗");
          dlg.setPageTitle(getTitle());
          dlg.setListener(new ReopenShopConfirmCallback(this));
          dlg.show();
        }
        break;
      }
      case 18: {  //Manage Jobs
        // Both the owner's manage row and the visitor's view row use index 18. ShopJobListCallback
        // handles the jobs queried for the shop's user id.
        JobService.queryJobsByUser(activity, shop.getUserid(), new ShopJobListCallback(this));
        break;
      }

      case 19: {  //拍摄营业执照
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera saves the full picture to the license file, which onResult reads back under
        // request code 4.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getLicensePictureFile()));

        // Checked first so that a device with no camera app gets a toast instead of an
        // ActivityNotFoundException from startActivityForResult.
        if (activity.getPackageManager().resolveActivity(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
          activity.startActivityForResult(cameraIntent, 4);
        } else {
          AppUtil.showToast(activity, "无法访问摄像头,您可能没有安装标准的摄像应用,或者该应用暂时不可使用");
        }
        break;
      }
      case 20: {  //从本地选取营业执照
        String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA
        };
        // Queries all images in external media, newest first, into Photo objects. A null cursor
        // leaves the list empty.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        List<Photo> photos = new ArrayList<>();
        if (cursor != null) {
          while (cursor.moveToNext()) {
            Photo photo = new Photo();
            photo.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
            photo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            photo.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)));
            photo.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
            photos.add(photo);
          }
          cursor.close();
        }

        // With at least one image, the in-app pick list is shown. With none, the system picker is
        // tried instead, and its result comes back under request code 5.
        if (!AppUtil.isEmpty(photos)) {
          activity.pushPage(new BusinessLicensePickList(activity, photos, new PhotoSelectCallback(this)));
        } else {
          final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivityForResult(intent, 5);
          } else {
            AppUtil.showToast(activity, "无法访问媒体库,您可能没有安装标准的媒体库,或者该应用暂时不可使用");
          }
        }

        break;
      }
      case 21: {
        if (isOwner) {
          // On confirmation, ShopApplyCancelConfirm calls cancelShopApply.
          ConfirmDialog dlg = new ConfirmDialog(this.activity, "您确定要撤销提交审核的公司吗");
          dlg.setPageTitle(getTitle());
          dlg.setListener(new ShopApplyCancelConfirm(this));
          dlg.show();
        }

        break;
      }
      case 22: {
        if (isOwner) {
          // A non-empty error text from invalidString blocks submission and is shown as a toast.
          String error = shop.invalidString();
          if (!AppUtil.isEmpty(error)) {
            AppUtil.showToast(activity, error);
            return;
          }

          // A negative network type means no usable network, so nothing is uploaded.
          if (AppUtil.getNetworkType(activity) < 0) {
            AppUtil.showToast(activity, "您当前没有可以使用的网络,请打开数据网络之后再试");
            return;
          }
          // The upload size shown in the data-usage prompt is that of the photo uploadNewShop sends.
          String length = FormatUtils.formatFileSize(new File(shop.getPhotopath()).length());

          // network type 0 asks for confirmation before spending data on the upload
          if (AppUtil.getNetworkType(activity) == 0) {
            // The prompt includes the photo size computed above. Any network type other than 0
            // uploads at once through uploadNewShop.
            ConfirmDialog dlg = new ConfirmDialog(activity, "本次提交需要大概" + length + "流量,是否继续");
            dlg.setPageTitle(getTitle());
            dlg.setListener(new UploadShopConfirmCallback(this));
            dlg.show();
          } else {
            this.uploadNewShop();
          }
        }

        break;
      }
    }
  }

  @Override
  public void loadItems(List items) {

    // The five info rows always come first. For example, an owner whose shop is in Verify sees 5 +
    // 2 = 7 rows. A logged-in visitor sees 5 + 3 = 8, and a logged-out visitor sees 5 + 2 = 7,
    // without the site message row.
    items.add(companyNameItem);
    items.add(companyLocationItem);
    items.add(detailAddressItem);
    items.add(phoneItem);
    items.add(introductionItem);

    if (isOwner) {
      // New shops get the two photo rows and submit (22). VerifyFailed adds nothing, Finished adds
      // reopen (17), and Verify adds cancel review (21) and submit edits (16). Any other status
      // adds job management (18) and close (4).
      switch (shop.getStatus()) {
        case New:
          items.add(takePhotoItem);
          items.add(pickPhotoItem);
          items.add(new CallbackListItem(22, "提交审核", "提交新的公司供管理员审核"));

          break;
        case VerifyFailed:
          break;
        case Finished:
          items.add(openShopItem);
          break;
        case Verify:
          items.add(new CallbackListItem(21, "撤销审核"));
          items.add(new CallbackListItem(16, "提交修改", "提交对公司信息所做的修改"));
          break;
        default:
          items.add(new CallbackListItem(18/*Manage Jobs*/, "管理招聘", "管理发布的招聘信息"));
          items.add(new CallbackListItem(4/*closeShop*/, "关闭公司"));
          break;
      }
    } else {
      if (AppConstants.defaultToken.isLogin()) {
        items.add(new CallbackListItem(18, "招聘信息", "查看此公司发布的招聘信息"));
        items.add(siteMessageItem);
        items.add(contactItem);
      } else {
        items.add(new CallbackListItem(18, "招聘信息", "查看此公司发布的招聘信息"));
        items.add(contactItem);
      }
    }
  }

  @Override
  public String getTitle() {
    // A New shop gets the new-company title, and any other status gets a title that embeds the
    // shop name. Dialogs opened by this page reuse this title.
    return shop != null && shop.getStatus() == Shop.State.New ? "新建公司" : "查看公司" + shop.getName() + "详细信息";
  }

  /**
   * Sends only the shop id and the login token, with toast mode on, and leaves the response to the
   * task. closeShop and reopenShop follow the same pattern with their own endpoint and task.
   */
  void cancelShopApply() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_cancel_shop);

    dialog.addHeader("shopId", String.valueOf(shop.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/cancleShopApply"), new CancelShopApplyTask(this));
  }

  void closeShop() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_close_shop);

    dialog.addHeader("shopId", String.valueOf(shop.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/closeShop"), new CloseShopTask(this));
  }

  void reopenShop() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_open_shop);

    dialog.addHeader("shopId", String.valueOf(shop.getId()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/reNewShop"), new ReopenShopTask(this));
  }

  /**
   * Sends the editable fields and the token as headers and uploads the file at photopath through
   * startUpload. Unlike modifyShop, it sends no shopId header and does not turn on toast mode.
   */
  void uploadNewShop() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_modify_shop);

    dialog.addHeader("name", shop.getName());
    dialog.addHeader("phone", shop.getPhone());
    dialog.addHeader("address", shop.getAddress());
    dialog.addHeader("introduction", shop.getIntroduction());
    dialog.addHeader("provinceid", String.valueOf(shop.getProvinceid()));
    dialog.addHeader("cityid", String.valueOf(shop.getCityid()));
    dialog.addHeader("areaid", String.valueOf(shop.getAreaid()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.startUpload(AppUtil.buildUrl("site/post/newShop"), new File(shop.getPhotopath()), new CreateShopTask(this));
  }

  /**
   * Sends the same fields as uploadNewShop plus shopId, through startRequest with no file, so no
   * photo is sent.
   */
  void modifyShop() {
    RequestDialog dialog = new RequestDialog(activity, R.string.request_modify_shop);

    dialog.addHeader("shopId", String.valueOf(shop.getId()));
    dialog.addHeader("name", shop.getName());
    dialog.addHeader("phone", shop.getPhone());
    dialog.addHeader("address", shop.getAddress());
    dialog.addHeader("introduction", shop.getIntroduction());
    dialog.addHeader("provinceid", String.valueOf(shop.getProvinceid()));
    dialog.addHeader("cityid", String.valueOf(shop.getCityid()));
    dialog.addHeader("areaid", String.valueOf(shop.getAreaid()));
    dialog.addHeader("token", AppConstants.defaultToken.getToken());

    dialog.setToastMode(true);
    dialog.startRequest(AppUtil.buildUrl("site/post/modifyShop"), new UpdateShopTask(this));
  }
}
