/*
 * Runs the to-do group, member, sharing, item and scanned-code requests for the screens, each
 * through BaseViewModel's launch with the result unwrapped by apiData(). Results reach the UI
 * either through the LiveData fields (group list, share code, member list, scanned-code data) or
 * through callbacks that run only after the request returns without throwing. SettingsStore
 * supplies the selected group and the signed-in user's id and profile. Creating or deleting a
 * group reloads the group list so groupData stays current, while edits and item actions leave
 * reloading to the caller's callback.
 */
package com.dalnobex.easynote.main.home.todo

import androidx.lifecycle.MutableLiveData
import com.welvovel.base.api.ApiService
import com.welvovel.base.api.apiData
import com.welvovel.base.api.PageResult
import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.CodeForShare
import com.welvovel.base.bean.TodoData
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupData2
import com.welvovel.base.bean.TodoGroupUser
import com.welvovel.base.bean.TodoShareCode
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TodoViewModel : BaseViewModel() {
    /**
     * Lazy, so the Retrofit service is first fetched by the first request, not when the view model
     * is built.
     */
    private val api: ApiService by lazy { RetrofitClient.apiService }

    val todoShareCode = MutableLiveData<TodoShareCode>()
    val groupData = MutableLiveData<List<TodoGroupData>>()

    //扫码结果
    val codeForShare = MutableLiveData<CodeForShare>()

    fun getTodoGroupList() {
        launch({
            groupData.value = api.groupList().apiData()
        })
    }

    fun createTodoGroup(title: String) {
        launch({
            api.createTodoGroup(title).apiData()
            // Reloads the list only after the create call returns without throwing, so observers
            // of groupData see the new group.
            getTodoGroupList()
        })
    }

    fun editTodoGroup(todoGroupId: Int, title: String, black: () -> Unit) {
        launch({
            api.editTodoGroup(todoGroupId, title).apiData()
            black()
        })
    }

    fun deleteTodoGroup(todoGroupId: Int, black: () -> Unit) {
        launch({
            api.deleteTodoGroup(todoGroupId).apiData()
            val todoGroup = SettingsStore.todoGroup
            // Clears the stored selection and calls black only when the deleted group is the
            // selected one. For example, with group 5 selected, deleting 5 clears it and calls
            // black, while deleting 7 only reloads the list.
            if (todoGroup != null && todoGroupId == todoGroup.todoGroupId) {
                SettingsStore.todoGroup = null
                black()
            }
            getTodoGroupList()
        })
    }

    fun disbandTodoGroup(todoGroupId: Int, black: () -> Unit) {
        launch({
            api.disbandTodoGroup(todoGroupId).apiData()
            black()
        })
    }

    suspend fun firstTodoGroup(): TodoGroupData {
        val apiData: List<TodoGroupData> = api.groupList().apiData()
        // Throws when the server returns no groups. Because this is not wrapped in launch, the
        // caller must handle that and any request failure.
        return apiData[0]
    }

    val todoUserList = MutableLiveData<Pair<TodoGroupData, MutableList<TodoGroupUser>>>()
    fun getTodoGroupUser(bean: TodoGroupData) {
        launch({
            // Asked for as a MutableList so the creator can be moved within the same list below.
            val apiData = api.getTodoGroupUser(bean.todoGroupId).apiData<MutableList<TodoGroupUser>>()
            // 找到 isCreate 为 true 的项
            val createdItem = apiData.firstOrNull { it.isCreate }
            // Moves only the first creator found, so [A, B(creator), C] becomes [B, A, C]. Without
            // a creator, the server order is kept.
            if (createdItem != null) {
                // 将找到的项移除
                apiData.remove(createdItem)
                // 将找到的项添加到集合首位
                apiData.add(0, createdItem)
            }
            todoUserList.value = Pair(bean, apiData)
        })
    }

    fun userOutTodoGroup(todoGroupId: Int, black: () -> Unit) {
        launch({
            api.userOutTodoGroup(todoGroupId).apiData()
            black()
        })
    }

    /**
     * Turns any failure into false instead of propagating it, so callers branch on the result.
     */
    suspend fun todoGroupDeleteUser(todoGroupId: Int, userId: Int): Boolean =
        try {
            api.todoGroupDeleteUser(todoGroupId, userId).apiData()
            true
        } catch (e: Throwable) {
            false
        }

    //***************共享待办
    fun getTodoShareCode(groupId: Int) {
        launch({
            todoShareCode.value = api.getTodoShareCode(groupId).apiData<TodoShareCode>()
        })
    }

    fun todoShareCheck(code: String, onResult: (TodoGroupData?, Exception?) -> Unit) {
        launch({
            val todoGroupData = api.todoShareCheck(code).apiData<TodoGroupData2>().asTodoGroupData()
            // Exactly one argument is non-null: the group on success, or the caught exception from
            // the error block below.
            onResult.invoke(todoGroupData, null)
        }, { e ->
            onResult.invoke(null, e)
        })
    }


    //***************待办
    fun getTodoList(
        bean: TodoGroupData,
        page: Int,
        pageSize: Int = 20,
        serverError: (() -> Unit)? = null,
        userError: Pair<RequestCode, ((String) -> Unit)>? = null,
        black: (PageResult<TodoData>) -> Unit
    ) {
        launch({
            // userError is handed to apiData together with the response. Failures reach only
            // serverError, and isShotToast is false for this call.
            black(api.getTodoList(bean.todoGroupId, page, pageSize).apiData(userError))
        }, { serverError?.invoke() }, isShotToast = false)
    }

    fun addTodo(
        bean: TodoGroupData,
        content: String,
        error: (() -> Unit)? = null,
        black: (TodoData) -> Unit
    ) {
        launch({
            val todoData = api.addTodo(bean.todoGroupId, content).apiData<TodoData>()
            // Fills in a brand-new item locally: no completer yet, and updateTime equal to
            // createTime.
            todoData.completerId = 0
            todoData.completedName = ""
            todoData.completedAvatar = ""
            todoData.updateTime=todoData.createTime
            // Compared as strings because SettingsStore.userid is a string. Only the current
            // user's own items take the local nickname and avatar, with empty strings when no
            // profile is stored.
            if(todoData.userId.toString()==SettingsStore.userid){
                todoData.userName= SettingsStore.userInfo?.nickname ?: ""
                todoData.userAvatar= SettingsStore.userInfo?.avatar ?: ""
            }
            LogUtil.show("新增待办的数据："+todoData)
            black(todoData)
        }, { error?.invoke() })
    }

    fun editTodo(
        bean: TodoData,
        content: String,
        error: (() -> Unit)? = null,
        black: () -> Unit
    ) {
        launch({
            api.editTodo(bean.id, content).apiData()
            black()
        }, { error?.invoke() })
    }

    fun deleteTodo(bean: TodoData, error: (() -> Unit)? = null, black: suspend () -> Unit) {
        launch({
            api.deleteTodo(bean.id).apiData()
            // black is a suspend function, so it is started in a new coroutine on the main
            // dispatcher rather than called directly.
            launch(Dispatchers.Main) { black() }
        }, { error?.invoke() })
    }

    fun finishTodo(bean: TodoData, error: (() -> Unit)? = null, black: () -> Unit) {
        launch({
            api.finishTodo(bean.id).apiData()
            black()
        }, { error?.invoke() })
    }

    fun returnTodo(bean: TodoData, error: (() -> Unit)? = null, black: () -> Unit) {
        launch({
            api.returnTodo(bean.id).apiData()
            black()
        }, { error?.invoke() })
    }

    //•••••••••••••••••••••••••••••••••扫码获取的数据
    fun getCodeForShareGroup(code: String) {
        launch({
            codeForShare.value = api.getCodeForShareGroup(code).apiData<CodeForShare>()
        })
    }

    fun getReportCode(codeId: Int, black: () -> Unit) {
        launch({
            api.getReportCode(codeId).apiData()
            black()
        })
    }

    fun setTag(isSet: Boolean, codeId: Int, black: () -> Unit) {
        launch({
            // isSet true calls setTag, false calls cancelTag, and black runs after either
            // succeeds.
            if (!isSet) api.cancelTag(codeId).apiData()
            else api.setTag(codeId).apiData()
            black()
        })
    }
}
