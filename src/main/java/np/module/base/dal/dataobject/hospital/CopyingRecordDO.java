/*
 * Holds one row of the copying_record table for MyBatis-Plus: who copied (userId), what was copied
 * (a target id and target type), a prescription id, a copy type, free-text notes and a comment
 * status, all kept as strings. Chained setters fill the record. equals, hashCode and toString
 * defer to BaseDO first and then walk the nine own fields in declaration order. The record holds
 * no herb list of its own; CopyingRecordHerbRefDO rows name a copy through a copyingRecordId
 * string.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("copying_record")
public class CopyingRecordDO extends BaseDO {

    /**
     * 拷贝id
     */
    @TableId
    private String id;
    /**
     * 拷贝人id
     */
    private String userId;
    /**
     * 被拷贝目标id
     */
    private String targetId;
    /**
     * 方剂id
     */
    private String prescriptionId;
    /**
     * 拷贝类型
     */
    private String type;
    /**
     * 其他方法说明
     */
    private String otherMeasure;
    /**
     * 拷贝备注
     */
    private String note;
    /**
     * 评论状态
     */
    private String commentStatus;
    /**
     * 拷贝目标类型
     */
    private String targetType;

    public String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public String getPrescriptionId() {
        return this.prescriptionId;
    }

    public String getType() {
        return this.type;
    }

    public String getOtherMeasure() {
        return this.otherMeasure;
    }

    public String getNote() {
        return this.note;
    }

    public String getCommentStatus() {
        return this.commentStatus;
    }

    public String getTargetType() {
        return this.targetType;
    }

    /**
     * Setters keep the value as given, with no trimming or validation, and return this for
     * chaining. An empty string and null are stored as distinct values and make two records
     * unequal.
     */
    public CopyingRecordDO setId(final String id) {
        this.id = id;
        return this;
    }

    public CopyingRecordDO setUserId(final String userId) {
        this.userId = userId;
        return this;
    }

    public CopyingRecordDO setTargetId(final String targetId) {
        this.targetId = targetId;
        return this;
    }

    public CopyingRecordDO setPrescriptionId(final String prescriptionId) {
        this.prescriptionId = prescriptionId;
        return this;
    }

    public CopyingRecordDO setType(final String type) {
        this.type = type;
        return this;
    }

    public CopyingRecordDO setOtherMeasure(final String otherMeasure) {
        this.otherMeasure = otherMeasure;
        return this;
    }

    public CopyingRecordDO setNote(final String note) {
        this.note = note;
        return this;
    }

    public CopyingRecordDO setCommentStatus(final String commentStatus) {
        this.commentStatus = commentStatus;
        return this;
    }

    public CopyingRecordDO setTargetType(final String targetType) {
        this.targetType = targetType;
        return this;
    }

    /**
     * Stops at the first mismatch, after the identity, type, canEqual and BaseDO checks. Every own
     * field is a String, so each step is a null-safe, case-sensitive String.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CopyingRecordDO)) {
            return false;
        }
        final CopyingRecordDO crdo = (CopyingRecordDO) o;
        // Calling canEqual on the other object lets a subclass that narrows canEqual refuse
        // equality from both sides, which keeps the relation symmetric.
        if (!crdo.canEqual(this)) {
            return false;
        }
        // Inherited BaseDO state must match as well; two copies with identical own fields but
        // different inherited values are not equal.
        if (!super.equals(o)) {
            return false;
        }
        final String id = this.getId();
        final String id1 = crdo.getId();
        // Two null ids count as equal, so records that have no id yet are told apart only by their
        // other fields.
        if (id == null ? id1 != null : !id.equals(id1)) {
            return false;
        }
        final String userId = this.getUserId();
        final String userId1 = crdo.getUserId();
        if (userId == null ? userId1 != null : !userId.equals(userId1)) {
            return false;
        }
        final String targetId = this.getTargetId();
        final String targetId1 = crdo.getTargetId();
        if (targetId == null ? targetId1 != null : !targetId.equals(targetId1)) {
            return false;
        }
        final String prescriptionId = this.getPrescriptionId();
        final String prescriptionId1 = crdo.getPrescriptionId();
        if (prescriptionId == null ? prescriptionId1 != null : !prescriptionId.equals(prescriptionId1)) {
            return false;
        }
        final String type = this.getType();
        final String type1 = crdo.getType();
        if (type == null ? type1 != null : !type.equals(type1)) {
            return false;
        }
        final String otherMeasure = this.getOtherMeasure();
        final String otherMeasure1 = crdo.getOtherMeasure();
        if (otherMeasure == null ? otherMeasure1 != null : !otherMeasure.equals(otherMeasure1)) {
            return false;
        }
        final String note = this.getNote();
        final String note1 = crdo.getNote();
        if (note == null ? note1 != null : !note.equals(note1)) {
            return false;
        }
        final String commentStatus = this.getCommentStatus();
        final String commentStatus1 = crdo.getCommentStatus();
        if (commentStatus == null ? commentStatus1 != null : !commentStatus.equals(commentStatus1)) {
            return false;
        }
        final String targetType = this.getTargetType();
        final String targetType1 = crdo.getTargetType();
        if (targetType == null ? targetType1 != null : !targetType.equals(targetType1)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any CopyingRecordDO, subclasses included; a subclass that adds fields to equals
     * overrides this to narrow the match.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CopyingRecordDO;
    }

    /**
     * Uses exactly the fields equals uses, so equal records give equal hashes. The result starts
     * at BaseDO's hash, and each field applies result = result*59 + hash, with 43 for null. If the
     * inherited hash were 0 and id were "a" (hash 97), the result after id would be 97; a null
     * userId then gives 97*59+43 = 5766.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Every setter changes the hash, so a record mutated while stored in a HashSet or used as
        // a HashMap key can no longer be found there.
        int result = super.hashCode();
        final String id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        final String userId = this.getUserId();
        result = result * PRIME + (userId == null ? 43 : userId.hashCode());
        final String targetId = this.getTargetId();
        result = result * PRIME + (targetId == null ? 43 : targetId.hashCode());
        final String prescriptionId = this.getPrescriptionId();
        result = result * PRIME + (prescriptionId == null ? 43 : prescriptionId.hashCode());
        final String type = this.getType();
        result = result * PRIME + (type == null ? 43 : type.hashCode());
        final String otherMeasure = this.getOtherMeasure();
        result = result * PRIME + (otherMeasure == null ? 43 : otherMeasure.hashCode());
        final String note = this.getNote();
        result = result * PRIME + (note == null ? 43 : note.hashCode());
        final String commentStatus = this.getCommentStatus();
        result = result * PRIME + (commentStatus == null ? 43 : commentStatus.hashCode());
        final String targetType = this.getTargetType();
        result = result * PRIME + (targetType == null ? 43 : targetType.hashCode());
        return result;
    }

    /**
     * Renders BaseDO's toString followed by all nine fields by name, with nulls shown as null;
     * note and otherMeasure appear verbatim.
     */
    @Override
    public String toString() {
        return "CopyingRecordDO(super=" + super.toString() + ", id=" + this.getId() + ", userId=" + this.getUserId() +
                ", targetId=" + this.getTargetId() + ", prescriptionId=" + this.getPrescriptionId() + ", type=" +
                this.getType() + ", otherMeasure=" + this.getOtherMeasure() + ", note=" + this.getNote() +
                ", commentStatus=" + this.getCommentStatus() + ", targetType=" + this.getTargetType() + ")";
    }

}
