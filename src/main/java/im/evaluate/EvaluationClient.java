/*
 * Sends customer-service evaluation requests, either for a whole conversation or for a single
 * evaluation message, and reports the outcome to a KwaiCallback. Clients are obtained per business
 * id through BIZ_DISPATCHER and getInstance. Each request builds a map of string parameters and
 * attaches CustomerServiceHeaders for the business id. It then picks a base URL from the current
 * IM environment and sends the request through the a_2.d() call chain with a callback made by
 * createCallback.
 */
package im.evaluate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.evaluate.EvaluationResponse;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import network.HeaderProvider;
import app.session2.UserIdHelper;

public class EvaluationClient {

  public static final String EVALUATE_PATH = "/rest/zt/customer_service/app/v2/evaluate";
  public static final String ACTIVE_EVALUATION_PATH = "/rest/zt/customer_service/app/v2/active_evaluation";
  public static final String TARGET_ID_KEY = "targetId";
  public static final String SEQ_ID_KEY = "seqId";
  public static final String OPTION_TYPE_KEY = "optionType";
  public static final String REASON_KEY = "reason";
  public static final String MANUAL_INPUT_KEY = "isManualInput";

  /**
   * Factory through which BizDispatcher builds a client for a given business name.
   */
  public static final BizDispatcher<EvaluationClient> BIZ_DISPATCHER = new BizDispatcher<EvaluationClient>() {
    @Override
    public EvaluationClient create(String bizName) {
      Object patch_result = PatchProxy.applyOneRefs(bizName, this, getClass(), "1");
      if (patch_result != PatchProxyResult.class) {
        return (EvaluationClient) patch_result;
      }
      return new EvaluationClient(bizName);
    }
  };

  /**
   * Business id handed to CustomerServiceHeaders on every request.
   */
  public final String bizId;

  /**
   * A null bizId is passed to the dispatcher as is.
   */
  public static EvaluationClient getInstance(@Nullable String bizId) {
    Object patch_result = PatchProxy.applyOneRefs(bizId, null, EvaluationClient.class, "2");
    if (patch_result != PatchProxyResult.class) {
      return (EvaluationClient) patch_result;
    }
    return BIZ_DISPATCHER.get(bizId);
  }

  public EvaluationClient(String bizId) {
    this.bizId = bizId;
  }

  public void activateEvaluation(KwaiConversation conversation, final KwaiCallback kwaiCallback) {
    if (PatchProxy.applyVoidTwoRefs(conversation, kwaiCallback, this, EvaluationClient.class, "6")) {
      return;
    }
    final Map<String, String> params = new HashMap<>();
    // conversation must be non-null; a null target is sent as an empty string rather than left
    // out.
    params.put(TARGET_ID_KEY, TextUtils.emptyIfNull(conversation.getTarget()));
    final HeaderProvider headers = new CustomerServiceHeaders(bizId);
    // Base URL and headers are rebuilt for each call, so a change of environment takes effect on
    // the next request.
    a_2.d().s("azeroth")
        .o(getBaseUrl())
        .i(headers)
        .a()
        .u(ACTIVE_EVALUATION_PATH, params, EvaluationResponse.class, createCallback(kwaiCallback));
  }

  /**
   * A null kwaiCallback is allowed; both outcomes are then dropped without effect.
   */
  public final Callback<EvaluationResponse> createCallback(final KwaiCallback kwaiCallback) {
    Object patch_result = PatchProxy.applyOneRefs(kwaiCallback, this, EvaluationClient.class, "7");
    if (patch_result != PatchProxyResult.class) {
      return (Callback<EvaluationResponse>) patch_result;
    }
    return new Callback<EvaluationResponse>() {
      @Override
      public void onSuccess(EvaluationResponse response) {
        if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "2")) {
          return;
        }
        if (kwaiCallback != null) {
          kwaiCallback.onSuccess();
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
          return;
        }
        if (kwaiCallback != null) {
          // Server-side errors keep their own code and message; any other throwable is reported
          // with code -1 and its toString text.
          if (throwable instanceof AzerothResponseException) {
            AzerothResponseException ex = (AzerothResponseException) throwable;
            kwaiCallback.onError(ex.mErrorCode, ex.mErrorMessage);
          } else {
            kwaiCallback.onError(-1, throwable.toString());
          }
        }
      }
    };
  }

  public void submitEvaluation(EvaluationMsg evaluationMsg, @NonNull EvaluationOption option,
      String reason, boolean isManualInput, final KwaiCallback kwaiCallback) {
    // The isSupport check comes first, so the argument array and the boxed flag are built only
    // when a patch may apply.
    if (PatchProxy.isSupport(EvaluationClient.class)
        && PatchProxy.applyVoid(new Object[]{evaluationMsg, option, reason, Boolean.valueOf(isManualInput), kwaiCallback}, this, EvaluationClient.class, "4")) {
      return;
    }
    final Map<String, String> params = new HashMap<>();
    // evaluationMsg must be non-null because getSeq is called on it next; a null target id is sent
    // as an empty string.
    params.put(TARGET_ID_KEY, TextUtils.emptyIfNull(resolveTargetId(evaluationMsg)));
    // Sequence number, option type and manual-input flag are sent as decimal or true/false text.
    params.put(SEQ_ID_KEY, String.valueOf(evaluationMsg.getSeq()));
    params.put(OPTION_TYPE_KEY, String.valueOf(option.getType()));
    params.put(REASON_KEY, TextUtils.emptyIfNull(reason));
    params.put(MANUAL_INPUT_KEY, String.valueOf(isManualInput));
    final HeaderProvider headers = new CustomerServiceHeaders(bizId);
    a_2.d().s("azeroth")
        .o(getBaseUrl())
        .i(headers)
        .a()
        .u(EVALUATE_PATH, params, EvaluationResponse.class, createCallback(kwaiCallback));
  }

  /**
   * Returns null when the message is null or when both sender and target equal the current user
   * id. Example: for current user u1, sender u1 and target u2 give u2, while sender u3 gives u3
   * whatever the target is.
   */
  @Nullable
  public final String resolveTargetId(EvaluationMsg evaluationMsg) {
    Object patch_result = PatchProxy.applyOneRefs(evaluationMsg, this, EvaluationClient.class, "5");
    if (patch_result != PatchProxyResult.class) {
      return (String) patch_result;
    }
    // The other party is whichever of sender and target is not the current user.
    String currentUserId = UserIdHelper.getSignalUserId();
    if (evaluationMsg != null && !TextUtils.equals(currentUserId, evaluationMsg.getSender())) {
      return evaluationMsg.getSender();
    }
    if (evaluationMsg != null && !TextUtils.equals(currentUserId, evaluationMsg.getTarget())) {
      return evaluationMsg.getTarget();
    }
    return null;
  }

  /**
   * Environment 0 selects the https service host, 1 the staging host over plain http, and every
   * other value the test host. No trailing slash is added, so the request paths start with one.
   */
  public final String getBaseUrl() {
    Object patch_result = PatchProxy.apply(null, this, EvaluationClient.class, "8");
    if (patch_result != PatchProxyResult.class) {
      return (String) patch_result;
    }
    String baseUrl;
    switch (KwaiIMManagerInternal.getInstance().getEnv()) {
      case 0:
        baseUrl = "https://zt.service.example";
        break;
      case 1:
        baseUrl = "http://zt.staging.service.example";
        break;
      default:
        baseUrl = "https://zt.test.service.example";
    }
    return baseUrl;
  }
}
