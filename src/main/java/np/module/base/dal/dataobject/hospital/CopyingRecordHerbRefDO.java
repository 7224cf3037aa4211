/*
 * Holds one row of copying_record_herb_ref for MyBatis-Plus: a herb, a unit and an integer amount
 * attached to a copy through copyingRecordId, with its own string id as key. Chained setters fill
 * it. equals, hashCode and toString defer to BaseDO first and then cover amount, followed by the
 * four string fields.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("copying_record_herb_ref")
public class CopyingRecordHerbRefDO extends BaseDO {

    /**
     * 拷贝记录-药材关联id
     */
    @TableId
    private String id;
    /**
     * 拷贝id
     */
    private String copyingRecordId;
    /**
     * 药材id
     */
    private String herbId;
    /**
     * 单位
     */
    private String unitId;
    /**
     * 药材数量
     */
    private Integer amount;

    public String getId() {
        return this.id;
    }

    public String getCopyingRecordId() {
        return this.copyingRecordId;
    }

    public String getHerbId() {
        return this.herbId;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public CopyingRecordHerbRefDO setId(final String id) {
        this.id = id;
        return this;
    }

    public CopyingRecordHerbRefDO setCopyingRecordId(final String copyingRecordId) {
        this.copyingRecordId = copyingRecordId;
        return this;
    }

    public CopyingRecordHerbRefDO setHerbId(final String herbId) {
        this.herbId = herbId;
        return this;
    }

    public CopyingRecordHerbRefDO setUnitId(final String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * amount is a boxed Integer, so null means unset and is kept apart from 0. No range check is
     * made, so negative or zero amounts are stored as given.
     */
    public CopyingRecordHerbRefDO setAmount(final Integer amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Checks identity, type, the other side's canEqual and BaseDO's equals, then amount and the
     * string fields, returning false at the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CopyingRecordHerbRefDO)) {
            return false;
        }
        final CopyingRecordHerbRefDO crhrdo = (CopyingRecordHerbRefDO) o;
        if (!crhrdo.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Integer amount = this.getAmount();
        final Integer amount1 = crhrdo.getAmount();
        // Integer.equals compares values, not references, so two amounts of 1000 match even when
        // boxed separately; null matches only null.
        if (amount == null ? amount1 != null : !amount.equals(amount1)) {
            return false;
        }
        final String id = this.getId();
        final String id1 = crhrdo.getId();
        if (id == null ? id1 != null : !id.equals(id1)) {
            return false;
        }
        final String copyingRecordId = this.getCopyingRecordId();
        final String copyingRecordId1 = crhrdo.getCopyingRecordId();
        if (copyingRecordId == null ? copyingRecordId1 != null : !copyingRecordId.equals(copyingRecordId1)) {
            return false;
        }
        final String herbId = this.getHerbId();
        final String herbId1 = crhrdo.getHerbId();
        if (herbId == null ? herbId1 != null : !herbId.equals(herbId1)) {
            return false;
        }
        final String unitId = this.getUnitId();
        final String unitId1 = crhrdo.getUnitId();
        if (unitId == null ? unitId1 != null : !unitId.equals(unitId1)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts any CopyingRecordHerbRefDO, subclasses included. equals calls this on the other
     * object, so a narrowing override in a subclass keeps equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CopyingRecordHerbRefDO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Integer amount = this.getAmount();
        // Integer.hashCode is the value itself, so an amount of 3 adds 3 after the BaseDO hash is
        // multiplied by 59, and a null amount adds 43. A record changed through a setter while
        // held in a HashSet can no longer be found there.
        result = result * PRIME + (amount == null ? 43 : amount.hashCode());
        final String id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        final String copyingRecordId = this.getCopyingRecordId();
        result = result * PRIME + (copyingRecordId == null ? 43 : copyingRecordId.hashCode());
        final String herbId = this.getHerbId();
        result = result * PRIME + (herbId == null ? 43 : herbId.hashCode());
        final String unitId = this.getUnitId();
        result = result * PRIME + (unitId == null ? 43 : unitId.hashCode());
        return result;
    }

    /**
     * Prints BaseDO's toString and then the five fields by name, with nulls shown as null.
     */
    @Override
    public String toString() {
        return "CopyingRecordHerbRefDO(super=" + super.toString() + ", id=" + this.getId() + ", copyingRecordId=" +
                this.getCopyingRecordId() + ", herbId=" + this.getHerbId() + ", unitId=" + this.getUnitId() +
                ", amount=" + this.getAmount() + ")";
    }
}
