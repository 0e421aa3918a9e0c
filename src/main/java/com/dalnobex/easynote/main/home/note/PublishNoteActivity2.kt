/*
 * Edits one note passed in through the launching intent and keeps it saved while the user types.
 * onCreate seeds the view model and the Compose state noteText from the intent's NoteEntity, then
 * builds a screen with a top bar, a character counter and a text editor. While the activity is
 * resumed, a loop pushes noteText to the view model once per second, and onDestroy pushes it one
 * last time. Deleting goes through a confirmation dialog that sets isDel and calls
 * viewModel.delete(). The activity finishes when the view model's deleteResult turns true.
 */
package com.dalnobex.easynote.main.home.note

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.welvovel.base.ext.formatBy
import com.welvovel.base.theme.EasyNoteTheme
import com.welvovel.base.theme.black
import com.welvovel.base.theme.grayApp
import com.welvovel.base.theme.topBar
import com.welvovel.base.theme.white
import com.welvovel.base.ui.composeUtils.ChatDefaultDialog
import com.welvovel.base.ui.composeUtils.noDoubleClickable
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.delay

class PublishNoteActivity2 : ComponentActivity() {

    /**
     * Compose state read from the "create" intent extra, so the title and the presence of the
     * delete button recompose from it.
     */
    var isCreate by mutableStateOf(false)
    /**
     * Set only when the user confirms deletion; onDestroy uses it to choose the flag it passes to
     * its final update call.
     */
    var isDel = false

    //自动更新时长/秒
    private val REQ_SECONDS = 1

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and outlives
     * configuration changes.
     */
    private val viewModel: PublishNoteViewModel by viewModels()

    /**
     * Decides whether the delete confirmation dialog is composed; the delete button sets it and
     * each dialog action clears it.
     */
    var showDialog by mutableStateOf(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The note arrives as a Serializable extra under "bean"; when the extra is absent this is
        // null.
        val bean = intent.getSerializableExtra("bean") as NoteEntity?
        isCreate = intent.getBooleanExtra("create", false)
        // This is copied to the view model before the null check, so it is set even when the
        // activity closes right away.
        viewModel.isCreate = isCreate;
        // Without a note there is nothing to edit, so the activity closes; onDestroy still runs,
        // with noteText at its empty initial value.
        if (bean == null) {
            finish()
            return;
        }
        isDel = false;
        // mBean and mContent hold the note as it was opened, while noteText becomes the live copy
        // that the editor and the autosave loop read.
        viewModel.mBean = bean
        viewModel.mContent = bean.content
        noteText = bean.content
        enableEdgeToEdge()
        setContent {
            EasyNoteTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(), contentColor = grayApp
                ) {
                    Scaffold(topBar = {
                        Card(
                            modifier = Modifier
                                .background(topBar)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(0.dp),
                            colors = CardDefaults.cardColors(topBar),
                            elevation = CardDefaults.cardElevation(4.dp),
                        ) {
                            // statusBarsPadding keeps the back button, title and delete button
                            // clear of the status bar, because enableEdgeToEdge lets content draw
                            // behind it.
                            Box(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
                                IconButton(
                                    onClick = noDoubleClickable {
                                        finish()
                                    },
                                    modifier = Modifier.padding(top = 8.dp),
                                    ) {
                                    Image(
                                        painter = painterResource(R.mipmap.ic_back_new),
                                        contentDescription = "返回按钮",
                                        modifier = Modifier.align(Alignment.Center)
                                    )
                                }
                                Text(
                                    text = stringResource(
                                        id = if (isCreate) R.string.publish_create else R.string.publish_edit
                                    ),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = black,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // Delete is offered only when editing an existing note, not while
                                // creating one.
                                if (!isCreate) {
                                    Card(
                                        onClick = noDoubleClickable {
                                            showDialog = true
                                        },
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .align(Alignment.CenterEnd),
                                        shape = CircleShape,
                                        colors = CardDefaults.cardColors(white),
                                        elevation = CardDefaults.cardElevation(4.dp)
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.publish_delete),
                                            modifier = Modifier.padding(
                                                horizontal = 14.dp,
                                                vertical = 6.dp
                                            ),
                                            color = black,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }) { paddingValues ->
                        LaunchedEffect(lifecycle) {
                            // The block starts each time the lifecycle reaches RESUMED and is
                            // cancelled when it drops below that state. Autosaving therefore
                            // pauses while the screen is in the background and restarts when the
                            // user returns.
                            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                                while (true) {
                                    // REQ_SECONDS of 1 gives a 1000 ms wait, so update runs about
                                    // once per second with whatever noteText holds at that moment,
                                    // whether or not it changed.
                                    delay(REQ_SECONDS * 1000L)
                                    //执行定时任务
                                    viewModel.update(noteText)
                                }
                            }
                        }

                        LaunchedEffect(Unit) {
                            // deleteResult is LiveData turned into a Flow, and the collector lives
                            // as long as this composition. The check `it == true` also skips null
                            // values.
                            this@PublishNoteActivity2.viewModel.deleteResult.asFlow().collect {
                                if (it == true) {
                                    finish()
                                }
                            }
                        }

                        Box {
                            Column(
                                modifier = Modifier
                                    .padding(paddingValues)
                                    .background(grayApp)
                                    .fillMaxSize()
                            ) {
                                Row(modifier = Modifier.padding( top = 12.dp)) {
                                    Spacer(Modifier.weight(1f))


                                    // The time shown comes from the bean captured in onCreate, not
                                    // from the edits made to noteText.
                                    val updateTime = "${bean.update_time.formatBy()}"
                                    // The two format arguments are the count of non-whitespace
                                    // characters and the total length. For "a b\nc" the regex
                                    // strips the space and the newline, giving 3 and 5.
                                    val text = "${updateTime}${
                                        stringResource(
                                            id = R.string.publish_text_lenght,
                                            Regex("\\s+").replace(noteText, "").length,
                                            noteText.length
                                        )
                                    }"
                                    Text(
                                        text = text,
                                        color = black,
                                        fontSize = 12.sp,
                                    )
                                    Spacer(Modifier.weight(1f))
                                }



                                // Every edit marks the view model as changed and caps the text at
                                // 200000 characters; take drops any input beyond that.
                                NotebookTextEditorAligned(noteText, onValueChange = {
                                    viewModel.mChanged = true
                                    noteText = it.take(200000)
                                })


                            }

                            if (showDialog) {
                                ChatDefaultDialog(
                                    onDismiss = noDoubleClickable {
                                        showDialog = false
                                    },
                                    titleId = R.string.dialog_delete_ok,
                                    contentId = R.string.dialog_delete_content,
                                    startId = R.string.dialog_start,
                                    onStartClick = noDoubleClickable {
                                        showDialog = false
                                    },
                                    onEndClick = noDoubleClickable {
                                        // Only the end button deletes. isDel is set before
                                        // delete() so that onDestroy sees it even if deleteResult
                                        // finishes the activity soon after.
                                        showDialog = false
                                        isDel = true
                                        viewModel.delete()
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // This is the final save on teardown. The second argument is false once deletion was
        // confirmed and true otherwise.
        viewModel.update(noteText, !isDel)
        super.onDestroy()
    }

    /**
     * Compose state, so the counter and the editor recompose on every change. It is declared after
     * onCreate but initialized when the activity is constructed, before onCreate assigns it.
     */
    var noteText by mutableStateOf<String>("")
}
