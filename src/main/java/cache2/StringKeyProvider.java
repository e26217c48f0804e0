package cache2;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface StringKeyProvider {
  @Nullable
  String getStringKey();
}
