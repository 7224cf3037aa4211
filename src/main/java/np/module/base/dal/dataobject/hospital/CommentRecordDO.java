/*
 * Holds one row of the comment_record table for MyBatis-Plus: a score and text that a user left on
 * a target named by a type and an id, plus the time it was written. Setters return the same
 * instance, so a record can be filled in one chained expression. equals, hashCode and toString
 * each defer to BaseDO first and then fold in the seven fields declared here. Two records are
 * equal only when the inherited state and every own field match.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("comment_record")
public class CommentRecordDO extends BaseDO {

    /**
     * 评论id
     */
    @TableId
    private String id;
    /**
     * 评论目标类型
     */
    private String targetType;
    /**
     * 评论目标id
     */
    private String targetId;
    /**
     * 评论分数
     */
    private Double commentScore;
    /**
     * 评论内容
     */
    private String commentText;
    /**
     * 评论时间
     */
    private LocalDateTime commentTime;
    /**
     * 评论人id
     */
    private String commentUserId;

    public String getId() {
        return this.id;
    }

    public String getTargetType() {
        return this.targetType;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public Double getCommentScore() {
        return this.commentScore;
    }

    public String getCommentText() {
        return this.commentText;
    }

    public LocalDateTime getCommentTime() {
        return this.commentTime;
    }

    public String getCommentUserId() {
        return this.commentUserId;
    }

    /**
     * Each setter stores its argument unchanged, null included, and returns this, so calls chain,
     * for example new CommentRecordDO().setTargetType(t).setTargetId(i).setCommentScore(4.5).
     */
    public CommentRecordDO setId(final String id) {
        this.id = id;
        return this;
    }

    public CommentRecordDO setTargetType(final String targetType) {
        this.targetType = targetType;
        return this;
    }

    public CommentRecordDO setTargetId(final String targetId) {
        this.targetId = targetId;
        return this;
    }

    public CommentRecordDO setCommentScore(final Double commentScore) {
        this.commentScore = commentScore;
        return this;
    }

    public CommentRecordDO setCommentText(final String commentText) {
        this.commentText = commentText;
        return this;
    }

    public CommentRecordDO setCommentTime(final LocalDateTime commentTime) {
        this.commentTime = commentTime;
        return this;
    }

    public CommentRecordDO setCommentUserId(final String commentUserId) {
        this.commentUserId = commentUserId;
        return this;
    }

    /**
     * Compares in a fixed order and stops at the first difference: same reference, then type, then
     * the other side's canEqual, then BaseDO's equals, then each own field.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentRecordDO)) {
            return false;
        }
        final CommentRecordDO crdo = (CommentRecordDO) o;
        // Asking the other object, not this one, keeps equality symmetric: if a subclass overrides
        // canEqual to reject plain CommentRecordDO instances, a.equals(b) and b.equals(a) are both
        // false.
        if (!crdo.canEqual(this)) {
            return false;
        }
        // Records that differ only in inherited BaseDO state are unequal, so the own fields alone
        // never decide equality.
        if (!super.equals(o)) {
            return false;
        }
        final Double commentScore = this.getCommentScore();
        final Double commentScore1 = crdo.getCommentScore();
        // Null-safe check: two nulls count as equal, but null against a value does not.
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        if (commentScore == null ? commentScore1 != null : !commentScore.equals(commentScore1)) {
            return false;
        }
        final String id = this.getId();
        final String id1 = crdo.getId();
        if (id == null ? id1 != null : !id.equals(id1)) {
            return false;
        }
        final String targetType = this.getTargetType();
        final String targetType1 = crdo.getTargetType();
        if (targetType == null ? targetType1 != null : !targetType.equals(targetType1)) {
            return false;
        }
        final String targetId = this.getTargetId();
        final String targetId1 = crdo.getTargetId();
        if (targetId == null ? targetId1 != null : !targetId.equals(targetId1)) {
            return false;
        }
        final String commentText = this.getCommentText();
        final String commentText1 = crdo.getCommentText();
        if (commentText == null ? commentText1 != null : !commentText.equals(commentText1)) {
            return false;
        }
        final LocalDateTime commentTime = this.getCommentTime();
        final LocalDateTime commentTime1 = crdo.getCommentTime();
        if (commentTime == null ? commentTime1 != null : !commentTime.equals(commentTime1)) {
            return false;
        }
        final String commentUserId = this.getCommentUserId();
        final String commentUserId1 = crdo.getCommentUserId();
        if (commentUserId == null ? commentUserId1 != null : !commentUserId.equals(commentUserId1)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for any CommentRecordDO, subclasses included, which lets equals accept them; a
     * subclass with extra fields overrides this to narrow the match.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CommentRecordDO;
    }

    /**
     * Mixes the same fields as equals, so equal records hash alike. It starts from BaseDO's hash,
     * and for each field it multiplies by 59 and adds the field's hash, or 43 for null. With an
     * inherited hash of 0 and a null score and id, the result is 43 after the score and 43*59+43 =
     * 2580 after the id; int overflow wraps without error.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Double commentScore = this.getCommentScore();
        // Double.hashCode is derived from the bit pattern, matching Double.equals, so 0.0 and -0.0
        // give different hashes.
        result = result * PRIME + (commentScore == null ? 43 : commentScore.hashCode());
        final String id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        final String targetType = this.getTargetType();
        result = result * PRIME + (targetType == null ? 43 : targetType.hashCode());
        final String targetId = this.getTargetId();
        result = result * PRIME + (targetId == null ? 43 : targetId.hashCode());
        final String commentText = this.getCommentText();
        result = result * PRIME + (commentText == null ? 43 : commentText.hashCode());
        final LocalDateTime commentTime = this.getCommentTime();
        result = result * PRIME + (commentTime == null ? 43 : commentTime.hashCode());
        final String commentUserId = this.getCommentUserId();
        result = result * PRIME + (commentUserId == null ? 43 : commentUserId.hashCode());
        return result;
    }

    /**
     * Prints the inherited toString and then every field by name, with null fields shown as null;
     * the comment text appears in full, however long.
     */
    @Override
    public String toString() {
        return "CommentRecordDO(super=" + super.toString() + ", id=" + this.getId() + ", targetType=" +
                this.getTargetType() + ", targetId=" + this.getTargetId() + ", commentScore=" + this.getCommentScore() +
                ", commentText=" + this.getCommentText() + ", commentTime=" + this.getCommentTime() + ", commentUserId=" +
                this.getCommentUserId() + ")";
    }
}
