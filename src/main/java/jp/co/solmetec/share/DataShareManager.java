/*
 * Builds an ACTION_SEND intent for text, image or video and starts it from the given Activity.
 * share picks a MIME type per data type, attaches the file at param through putExtraStream for
 * pictures and movies, and adds the message only when it is non-empty.
 */
package jp.co.solmetec.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DataShareManager {
   private static final String TAG = "DataShareManager";
   
   /** データタイプ：テキスト */
   public static final int PlainText = 1;
   /** データータイプ：写真 */
   public static final int Picture = 2;
   /** データタイプ：動画 */
   public static final int Movie = 3;
   
   /**
    * コンストラクタ
    */
   private DataShareManager() {
      
   }

   /**
    * 選択されたデータタイプによってIntentを開く。
    * @param owner Activity
    * @param dataType データタイプ
    * @param message メッセージ
    * @param param 引数
    */
   public static void share(Activity owner, int dataType, String message, String param) {
      try {
         Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);

         String type;
         
         // An unknown dataType is logged and returns before startActivity, so nothing opens.
         switch (dataType) {
            case PlainText:
               // For plain text, param is ignored and no stream is attached.
               type = "text/*";
               break;
               
            // 画像リソースのパスを設定
            case Picture:
               type = "image/*";
               putExtraStream(intent, param);
               break;
               
            // 動画リソースのパスを設定
            case Movie:
               type = "video/*";
               putExtraStream(intent, param);
               break;
               
            default:
               Log.e(TAG, "Unknown dataType:" + dataType + ", param:" + param);
               return;
         }
         
         // テキストをセット
         if (!TextUtils.isEmpty(message)) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
         }
         intent.setType(type);
         owner.startActivity(intent);
      } catch (Throwable t) {
         // Catching Throwable means a failed startActivity or a null param ends only in these
         // logs, never in an exception to the caller.
         Log.e(TAG, "Error", t);
         Log.e(TAG, "dataType:" + dataType + ", param:" + param);
      }
   }

   /**
    * 画像／動画データを設定する。
    * @param target Intent
    * @param param 画像／動画へのパス
    */
   private static void putExtraStream(Intent target, String param) {
      File file = new File(param);
      Uri uri = Uri.fromFile(file);
      target.putExtra(Intent.EXTRA_STREAM, uri);
   }
}
