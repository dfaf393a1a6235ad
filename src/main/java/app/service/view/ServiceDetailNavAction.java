/*
 * Navigation action that carries a service UUID, an NDServiceV2 and a destination id under the
 * fixed action id R.id.service_detail_nav_nav_directions. getArguments packs the three values into
 * a Bundle under the keys serviceUuid, service and destinationId. equals, hashCode and toString
 * read the same three fields, so two actions built from equal values compare and hash alike.
 */
package app.service.view;

import io.mirilin.dalretia.R;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2;

import java.io.Serializable;

import app.util.AppUtils;

public final class ServiceDetailNavAction implements NavDirections {
  public final String serviceUuid;

  public final NDServiceV2 service;

  public final int destinationId;

  public ServiceDetailNavAction(String serviceUuid, NDServiceV2 service, int destinationId) {
    this.serviceUuid = serviceUuid;
    this.service = service;
    this.destinationId = destinationId;
  }

  @Override
  public final int getActionId() {
    return R.id.service_detail_nav_nav_directions;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putString("serviceUuid", this.serviceUuid);
    // The test looks at the NDServiceV2 class, not the instance, so every call takes the same
    // branch; Parcelable wins when the class implements both interfaces.
    if (Parcelable.class.isAssignableFrom(NDServiceV2.class)) {
      bundle.putParcelable("service", (Parcelable) (Object) this.service);
    } else if (Serializable.class.isAssignableFrom(NDServiceV2.class)) {
      bundle.putSerializable("service", (Serializable) (Object) this.service);
    } else {
      // Reached when NDServiceV2 implements neither interface, in which case every getArguments
      // call throws before a Bundle is returned.
      throw new UnsupportedOperationException(NDServiceV2.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    bundle.putInt("destinationId", this.destinationId);
    return bundle;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object instanceof ServiceDetailNavAction) {
      ServiceDetailNavAction that = (ServiceDetailNavAction) object;
      // serviceUuid and service are dereferenced directly here and in hashCode, so both must be
      // non-null or a NullPointerException is thrown.
      if (!this.serviceUuid.equals(that.serviceUuid)) {
        return false;
      }
      if (!this.service.equals(that.service)) {
        return false;
      }
      if (this.destinationId != that.destinationId) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = serviceUuid.hashCode();
    // Folds with a multiplier of 31: with hashes u and s and destinationId 7, the result is
    // 31*(31*u + s) + 7, wrapping on int overflow.
    result = 31 * result + service.hashCode();
    result = 31 * result + destinationId;
    return result;
  }

  @Override
  public final String toString() {
    // The text is built here up to 'destinationId='; AppUtils.appendStringAndInt receives that
    // builder, the closing ')' and the id, and returns the final string.
    return AppUtils.appendStringAndInt(new StringBuilder()
            .append("ActionAllServiceFragmentToServiceDetailActivity(")
            .append("serviceUuid=").append(serviceUuid).append(", ")
            .append("service=").append(service).append(", ")
            .append("destinationId="), ")", destinationId);
  }
}
