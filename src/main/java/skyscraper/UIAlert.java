/*
 * Shows alert dialogs for native code and tracks each open one under an integer tag. show builds
 * the dialog on the UI thread and blocks its caller until the dialog exists, then maps it to the
 * tag and returns its toString text as an id. A button click cancels the dialog and queues
 * alertDidDismiss on the GL thread with that id and the button code. Any dismissal drops the map
 * entry, so isShow and close see only open dialogs.
 */
package skyscraper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Simple launcher for alert dialogs, tracked by tag.
 */
public class UIAlert
{
    private static String LOG_TAG = UIAlert.class.getSimpleName() + " (Java)";
    private static Map<AlertDialog, Integer> dialogs = new ConcurrentHashMap<AlertDialog, Integer>();
    private static DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int id)
        {
            dialog.cancel();
            // This is the same text that show returned, so native code can match the click to its
            // dialog.
            final String dialogId = dialog + "";

            // id is the DialogInterface button constant: -1 for positive, -2 for negative, -3 for
            // neutral.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> alertDidDismiss(dialogId, id));
        }
    };

    private static DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener()
    {
        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Also runs when a dialog is cancelled without a button; that drops the entry but
            // sends no alertDidDismiss.
            dialogs.remove(dialog);
        }
    };
     
    public static void close(int tag)
    {
        for (Map.Entry<AlertDialog, Integer> entry : dialogs.entrySet())
        {
            // Every dialog that shares the tag is dismissed.
            if (entry.getValue() == tag)
                entry.getKey().dismiss();
        }
    }

    public static boolean isShow(int tag)
    {
        for (Map.Entry<AlertDialog, Integer> entry : dialogs.entrySet())
        {
            if (entry.getValue() == tag)
                return true;
        }

        return false;
    }

    public static String show(final String titleText, final String message, final String negativeText, final String positiveText, final String neutralText, final int tag)
    {
        FutureTask<AlertDialog> dialogTask = new FutureTask<AlertDialog>(() ->
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
            // Empty text leaves that part out; a null argument throws inside the task, and show
            // then returns "".
            if (!titleText.isEmpty())
                builder.setTitle(titleText);
            if (!message.isEmpty())
                builder.setMessage(message);
            if (!negativeText.isEmpty())
            {
                builder.setNegativeButton(negativeText, onClick);
                builder.setCancelable(true);
            }
            if (!positiveText.isEmpty())
                builder.setPositiveButton(positiveText, onClick);
            if (!neutralText.isEmpty())
                builder.setNeutralButton(neutralText, onClick);

            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(onDismiss);
            dialog.show();
            return dialog;
        });

        try
        {
            Cocos2dxHelper.getActivity().runOnUiThread(dialogTask);
            AlertDialog dialog = dialogTask.get();
            // Recorded only after get returns, which is once the dialog is already showing.
            dialogs.put(dialog, tag);
            return dialog + "";
        }
        catch (Exception e)
        {
            return "";
        }
    }

    private static native void alertDidDismiss(String dialogId, int id);
}
