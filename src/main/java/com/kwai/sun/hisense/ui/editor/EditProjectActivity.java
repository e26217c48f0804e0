/*
 * Lets a user browse and edit a VideoEditorProject, received as protobuf bytes in an intent extra,
 * by walking its public fields through reflection in one ListView. showObject picks the object
 * adapter or the array adapter for the node being shown. Drilling into a field or array element
 * pushes the current node and the list's scroll position onto parallel stacks, and navigateBack
 * pops them, first copying the adapter's array back into its parent field. Numeric fields are
 * edited in a typed dialog, and fields reported through onStringObjectClicked are set to a picked
 * file's path in onActivityResult. The update button returns the whole serialized project as the
 * activity result.
 */
package com.kwai.sun.hisense.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.hisense.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.lang.reflect.Field;
import java.util.Stack;

public class EditProjectActivity extends Activity {
    public static final int EDIT_PROJECT_REQUEST_CODE = 0xb;
    /**
     * Result code passed to setResult when the update button returns the edited project.
     */
    public static final int EDIT_PROJECT_RESULT_CODE = 0xc;
    /**
     * Extra key used both for the incoming project bytes and for the bytes returned on update.
     */
    public static final String PROJECT_TAG = "project";

    /**
     * Root message parsed in onCreate. Edits made through reflection change it in place, so
     * serializing it on update captures them.
     */
    EditorSdk2.VideoEditorProject project;
    /**
     * Node shown in the list, either a message object or an array. It is set by showObject and
     * replaced by syncArrayToParent.
     */
    Object currentObject;
    /**
     * Ancestors of currentObject, with its direct parent on top. An empty stack means the root is
     * shown.
     */
    Stack<Object> objectStack = new Stack<>();
    /**
     * Pushed together with offsetStack by saveScrollPosition on each drill-in, and popped together
     * by restoreScrollPosition in navigateBack.
     */
    private Stack<Integer> positionStack = new Stack<>();
    private Stack<Integer> offsetStack = new Stack<>();
    private ListView listView;
    private Button backButton;
    private Button addButton;
    private Button updateButton;
    private TextView typeText;

    EditArrayAdapter arrayAdapter;
    EditObjectAdapter objectAdapter;

    private EditObjectAdapter.OnObjectClickListener objectClickListener = new EditObjectAdapter.OnObjectClickListener() {
        @Override
        public void onObjectItemEditClicked(Field field, Object object) {
            // The scroll position is saved before the push so navigateBack can return to the same
            // row.
            saveScrollPosition();
            objectStack.push(currentObject);
            if (object == null) {
                // A null child is first created and stored into currentObject's field, so edits
                // made on the new object land in the tree.
                object = instantiateField(field);
            }
            showObject(object);
        }

        @Override
        public void onNumberObjectClicked(Field field, Object object) {
            editField = field;
            editOwner = object;
            showEditDialog(field, object);
        }

        @Override
        public void onStringObjectClicked(Field field, Object object) {
            // Recorded because onActivityResult only receives the picker's intent and needs to
            // know which field of which object to set.
            editField = field;
            editOwner = object;
            openFilePicker();
        }
    };
    private EditArrayAdapter.OnArrayClickListener arrayClickListener = new EditArrayAdapter.OnArrayClickListener() {
        @Override
        public void onArrayItemEditClicked(Object object) {
            saveScrollPosition();
            // Syncing before the push writes the adapter's current array into the parent field, so
            // the pushed node is the array the parent actually holds.
            syncArrayToParent();
            objectStack.push(currentObject);
            showObject(object);
        }

        @Override
        public void onArrayItemDeleted(int position, Object object) {
            // Only the adapter's array changes here. The parent field is updated when
            // syncArrayToParent next runs.
            arrayAdapter.deleteOne(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_edit);
        initViews();
        bindListeners();
        byte[] projectData = getIntent().getByteArrayExtra(PROJECT_TAG);
        try {
            // The adapters and the first screen are set up only after the bytes parse. A parse
            // failure is printed and nothing is shown.
            project = EditorSdk2.VideoEditorProject.parseFrom(projectData);
            objectAdapter = new EditObjectAdapter(this);
            arrayAdapter = new EditArrayAdapter(this);
            objectAdapter.setListener(objectClickListener);
            arrayAdapter.setListener(arrayClickListener);
            showObject(project);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        backButton = (Button) findViewById(R.id.backBtn);
        addButton = (Button) findViewById(R.id.addBtn);
        updateButton = (Button) findViewById(R.id.updateBtn);
        typeText = (TextView) findViewById(R.id.typeTv);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the root level this finishes without setting a result.
                if (!navigateBack()) {
                    EditProjectActivity.this.finish();
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button is only visible while an array is shown, so arrayAdapter holds
                // the current array.
                arrayAdapter.addOne();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Serializes the root project, whatever level is currently shown.
                intent.putExtra(PROJECT_TAG, MessageNano.toByteArray(project));
                setResult(EDIT_PROJECT_RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each system back press steps up one level. The activity is left only at the root.
        if (!navigateBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns false at the root. The order matters: the sync must run before the pop because it
     * reads the parent with peek, and the scroll restore must follow showObject, which installs
     * the parent's adapter.
     */
    final boolean navigateBack() {
        if (objectStack.size() > 0) {
            syncArrayToParent();
            showObject(objectStack.pop());
            restoreScrollPosition();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Target of the pending file-picker result. It is read in onActivityResult.
     */
    Field editField;
    Object editOwner;

    /**
     * Builds the field's declared type with its no-argument constructor and assigns it into
     * currentObject. Returns null when currentObject is null or an array, or when reflection
     * fails.
     */
    private Object instantiateField(Field field) {
        try {
            if (currentObject != null && (!currentObject.getClass().isArray())) {
                Object obj = field.getType().newInstance();
                field.set(currentObject, obj);
                return obj;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the first public field of the parent whose value is the same instance as currentObject
     * and replaces it with the adapter's array, which then becomes currentObject. Does nothing at
     * the root or when a non-array is shown.
     */
    final void syncArrayToParent() {
        if (currentObject != null && currentObject.getClass().isArray() && objectStack.size() > 0) {
            Object parent = objectStack.peek();
            Object array = arrayAdapter.getArray();
            Field[] fields = parent.getClass().getFields();
            for (Field field : fields) {
                try {
                    if (field.get(parent) == currentObject) {
                        field.set(parent, array);
                        currentObject = array;
                        return;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records the first visible row and its top pixel offset, or 0 when no row is laid out. For
     * example, row 7 scrolled 40px out of view is saved as (7, -40).
     */
    final void saveScrollPosition() {
        int idx = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        positionStack.push(idx);
        offsetStack.push(top);
    }

    private void restoreScrollPosition() {
        // Both stacks are popped only when both hold entries, so they stay in step.
        if (positionStack.size() != 0 && offsetStack.size() != 0) {
            int idx = positionStack.pop();
            int top = offsetStack.pop();
            listView.setSelectionFromTop(idx, top);
        }
    }

    private void showObject(Object object) {
        // A null node is ignored, leaving the current screen as it is.
        if (object == null) {
            return;
        }
        if (object.getClass().isArray()) {
            // Arrays are titled by their element type and get the add button. Objects are titled
            // by their class and get the update button instead.
            typeText.setText(object.getClass().getComponentType().getSimpleName());
            addButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            arrayAdapter.setObject(object);
            listView.setAdapter(arrayAdapter);
        } else {
            typeText.setText(object.getClass().getSimpleName());
            addButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            objectAdapter.setObject(object);
            listView.setAdapter(objectAdapter);
        }
        currentObject = object;
    }

    final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 1 is the one handled in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select a File"), 1);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(EditProjectActivity.this, "Can't go file selection page.", Toast.LENGTH_SHORT).show();
        }
    }

    private void showEditDialog(final Field field, final Object object) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(field.getName());
        final EditText et = new EditText(this);
        // Types are matched by canonical name, which is "int", "long" and so on only for
        // primitives. Any other type gets the EditText's default input type.
        if (field.getType().getCanonicalName().equals("short") || field.getType().getCanonicalName().equals("int")
                || field.getType().getCanonicalName().equals("long")) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (field.getType().getCanonicalName().equals("float") || field.getType().getCanonicalName().equals("double")) {
            et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        builder.setView(et);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = et.getText().toString().trim();
                // Empty input leaves the field unchanged. A parse error or type mismatch is caught
                // and printed, and the list is not refreshed.
                boolean empty = TextUtils.isEmpty(str);
                try {
                    if (!empty) {
                        if (field.getType().getCanonicalName().equals("short")) {
                            short value = Short.parseShort(str);
                            field.set(object, value);
                        } else if (field.getType().getCanonicalName().equals("int")) {
                            int value = Integer.parseInt(str);
                            field.set(object, value);
                        } else if (field.getType().getCanonicalName().equals("long")) {
                            long value = Long.parseLong(str);
                            field.set(object, value);
                        } else if (field.getType().getCanonicalName().equals("float")) {
                            float value = Float.parseFloat(str);
                            field.set(object, value);
                        } else if (field.getType().getCanonicalName().equals("double")) {
                            Double value = Double.parseDouble(str);
                            field.set(object, value);
                        }
                        // The list is refreshed only after a value was stored.
                        objectAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The path may be null when no branch of getPathFromIntent resolves it, and
                    // that null is then stored.
                    String path = getPathFromIntent(resultIntent);
                    try {
                        editField.set(editOwner, path);
                        objectAdapter.notifyDataSetChanged();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // A cancelled or failed pick clears the target field to an empty string.
                        editField.set(editOwner, "");
                        objectAdapter.notifyDataSetChanged();
                        return;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Resolves the picked content Uri to a filesystem path by reading a DATA column. Below KitKat,
     * and for document authorities other than the two handled here, it returns null.
     */
    private String getPathFromIntent(Intent data) {
        String path = null;

        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(this, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // The row id is the part after the colon, so a document id "x:42" gives the
                    // selection "_id=42", which is tried against images first and then against
                    // video.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    path = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    if (path == null) {
                        path = queryDataPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection);
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A downloads document id is parsed as a long row id. Any other id leaves the
                    // path null.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf
                                (docId));
                        path = queryDataPath(contentUri, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // MediaStore (and general)
                path = queryDataPath(uri, null);
            }
        }

        return path;
    }

    /**
     * Reads only the first matching row. It tries the Images DATA column, then the Audio DATA
     * column, and closes the cursor even when reading fails.
     */
    private String queryDataPath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = index < 0 ? null : cursor.getString(index);
                    if (path == null) {
                        index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                        path = index < 0 ? null : cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
