/*
 * Binds the withdrawal card on ModifyCardActivity, then checks what the stub server stored,
 * including a screen that shows an already bound card. Filling the form follows a fixed order:
 * wait for the bank list, pick the bank and the province and city from the picker dialogs, and
 * type the fields. Confirm is then pressed with parts still missing to see each refusal. Two
 * generated photos are attached, an SMS code is requested, and a wrong code is tried before the
 * right one. Pickers are driven by gathering the dialog's ListViews and TextViews from its view
 * tree.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landarex.education.R;
import com.landarex.education.activity.cash.ModifyCardActivity;
import com.landarex.education.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Bind the withdrawal card: bank and city pickers, ID-card photos, SMS code. */
public class BankCardTest extends MoneyTestBase {

    /**
     * Sets text straight on the EditText with no focus or key events, which is enough for the
     * screen's own checks when confirm is pressed.
     */
    private static void type(ModifyCardActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Collects every view of the given type depth-first, including v itself. Callers therefore get
     * the picker's columns in left-to-right tree order.
     */
    private static void views(View v, Class<?> type, List<View> into) {
        if (type.isInstance(v)) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }

    /** Taps the rows of the picker's columns, then its "确定". */
    private static void choose(int... positions) {
        // Clicks position positions[c] in column c for each given position, then clicks the first
        // TextView that reads "确定". If no such TextView exists, get() throws
        // NoSuchElementException.
        View root = latestDialog().getWindow().getDecorView();
        List<View> columns = new ArrayList<>(), texts = new ArrayList<>();
        views(root, ListView.class, columns);
        for (int c = 0; c < positions.length; c++) {
            ((ListView) columns.get(c)).performItemClick(null, positions[c], positions[c]);
        }
        views(root, TextView.class, texts);
        texts.stream().filter(t -> ((TextView) t).getText().toString().equals("确定")).findFirst().get().performClick();
    }

    /**
     * Writes a 64×40 all-black RGB PNG to a temp file, which is enough for the screen to upload as
     * an ID photo.
     */
    private static File photo(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void bindACardWithPhotosAndTheSmsCode() throws Exception {
        ModifyCardActivity card = open(mainOn(R.id.tab_mine), R.id.rl_card, ModifyCardActivity.class);
        // The bank list arrives asynchronously into the private bankInfo field. Opening the picker
        // before it is set would show nothing to choose.
        java.lang.reflect.Field banks = ModifyCardActivity.class.getDeclaredField("bankInfo");
        banks.setAccessible(true);
        waitFor(() -> banks.get(card) != null); // the banks the picker lists have come
        type(card, R.id.et_name, "张三");
        click(card, R.id.btn_bank);
        // Position 4 of the bank column is expected to be 招商银行, whose code the server later stores
        // as CMB.
        choose(4);
        assertEquals("招商银行", ((TextView) card.findViewById(R.id.btn_bank)).getText().toString());
        type(card, R.id.et_bank_full_name, "招商银行深圳南山支行");
        click(card, R.id.btn_province);
        // Province 1 then city 1 give 广东省 and 深圳市. The city column follows the chosen province, so
        // the province is clicked first.
        choose(1, 1);
        assertEquals("广东省", ((TextView) card.findViewById(R.id.btn_province)).getText().toString());
        assertEquals("深圳市", ((TextView) card.findViewById(R.id.btn_city)).getText().toString());
        type(card, R.id.et_idcard_num, "440301199001011234");
        type(card, R.id.et_user_login_phonecode, "123456");
        // Everything but the bank number and the photos is filled, so the refusals show the order
        // of the checks: the bank number first, then the front ID photo.
        click(card, R.id.btn_confirm);
        assertEquals("请填写收款银行账号", toast());
        type(card, R.id.et_bank_num, "6225880012345678");
        click(card, R.id.btn_confirm);
        assertEquals("请上传身份证正面照片", toast());

        pickPhoto(card, R.id.img_up_side, photo("front"));
        pickPhoto(card, R.id.img_down_side, photo("back"));
        String code = sendCode(card, R.id.tv_send_code, "13800000001", "7");
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_countdown).getVisibility());

        // Types a code that is surely wrong: "111111" if the real code is "000000", else "000000".
        // The server must answer 验证码错误 and leave the screen open.
        type(card, R.id.et_user_login_phonecode, code.equals("000000") ? "111111" : "000000");
        click(card, R.id.btn_confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        type(card, R.id.et_user_login_phonecode, code);
        click(card, R.id.btn_confirm);
        waitFor(card::isFinishing);
        assertEquals("绑定成功", toast());
        JsonObject bound = server.find("cards", "userId", "1");
        assertEquals("CMB", bound.get("bankCode").getAsString());
        assertEquals("6225880012345678", bound.get("bankCard").getAsString());
        assertEquals("深圳市", bound.get("cardCity").getAsString());
        // The back photo's URL must point at the upload endpoint, which shows the photo went
        // through the file upload before the bind.
        assertTrue(bound.get("negativeIdCardPicUrl").getAsString().contains("/files/upload"));
    }

    @Test
    public void aBoundCardIsShownForChange() throws Exception {
        // Seeds a full card row for user 1 so that opening the screen shows it filled in for
        // change.
        JsonObject bound = new JsonObject();
        for (String[] f : new String[][]{{"userId", "1"}, {"realName", "李四"}, {"bankName", "中国银行"}, {"bankCode", "BOC"},
                {"bankBranch", "中国银行杭州西湖支行"}, {"cardProvince", "浙江省"}, {"cardCity", "杭州市"}, {"bankCard", "6216600012349876"},
                {"idCard", "330106198805050011"}, {"positiveIdCardPicUrl", "p"}, {"negativeIdCardPicUrl", "n"}}) {
            bound.addProperty(f[0], f[1]);
        }
        server.table("cards").add(bound);
        ModifyCardActivity card = open(mainOn(R.id.tab_mine), R.id.rl_card, ModifyCardActivity.class);
        waitFor(() -> text(card, R.id.et_bank_num).equals("6216600012349876"));
        assertEquals("中国银行", text(card, R.id.btn_bank));
        assertEquals("杭州市", text(card, R.id.btn_city));
        assertEquals("李四", text(card, R.id.et_name));
    }

    /** Bank card: a bound card's photos that came after the screen turned crashed the app. */
    @Test
    public void aBoundCardTurnedWhileLoadingIsShown() throws Exception {
        // Only the card number and the two photo URLs are seeded. That is enough for the screen to
        // load the card while it is turned.
        JsonObject bound = new JsonObject();
        for (String[] f : new String[][]{{"userId", "1"}, {"bankCard", "6216600012349876"}, {"positiveIdCardPicUrl", "p"}, {"negativeIdCardPicUrl", "n"}}) {
            bound.addProperty(f[0], f[1]);
        }
        server.table("cards").add(bound);
        loginAs("1");
        ModifyCardActivity card = turnedWhileLoading(ModifyCardActivity.class, new Intent());
        waitFor(() -> text(card, R.id.et_bank_num).equals("6216600012349876"));
    }
}
