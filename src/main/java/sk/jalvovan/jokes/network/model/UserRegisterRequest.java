/*
 * A mutable registration body holding a user name, an int country and a string avatar id, written
 * out by Gson. The setters change fields in place, and equals, hashCode and toString always follow
 * the current values.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UserRegisterRequest {

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("country")
    private int country;

    @Expose
    @SerializedName("avatarId")
    private String avatarId;

    /**
     * No checks are made here. A null name or avatar id is stored as it is, and by default Gson
     * leaves null fields out of the JSON unless it is set to write nulls.
     */
    public UserRegisterRequest(final String userName, final int country,
                               final String avatarId) {
        super();
        this.userName = userName;
        this.country = country;
        this.avatarId = avatarId;
    }

    public final String getAvatarId() {
        return avatarId;
    }

    public final int getCountry() {
        return country;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setAvatarId(final String avatarId) {
        this.avatarId = avatarId;
    }

    public final void setCountry(final int country) {
        this.country = country;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof UserRegisterRequest) {
                UserRegisterRequest request = (UserRegisterRequest) other;
                // Name and avatar id are compared with Objects.equals, so two nulls match and the
                // comparison is case-sensitive.
                return Objects.equals(userName, request.userName) && country == request.country &&
                        Objects.equals(avatarId, request.avatarId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int userNameHash = userName != null ? userName.hashCode() : 0;
        int countryHash = country;
        int avatarIdHash = avatarId != null ? avatarId.hashCode() : 0;
        // Example: a null userName, country 2 and a null avatarId give (0*31+2)*31+0 = 62.
        return (userNameHash * 31 + countryHash) * 31 + avatarIdHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserRegisterRequest(userName=").append(userName);
        builder.append(", country=").append(country);
        builder.append(", avatarId=").append(avatarId).append(")");
        return builder.toString();
    }
}
