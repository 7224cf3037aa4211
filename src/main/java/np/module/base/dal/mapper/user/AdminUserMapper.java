package np.module.base.dal.mapper.user;

import java.util.List;

import cn.hutool.core.util.StrUtil;

import np.framework.common.pojo.PageResult;
import np.framework.mybatis.core.mapper.BaseMapperX;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.controller.admin.user.vo.user.UserPageReqVO;
import np.module.base.dal.dataobject.user.AdminUserDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户 Mapper
 *
 */
@Mapper
public interface AdminUserMapper extends BaseMapperX<AdminUserDO> {

	default AdminUserDO selectByUsername(String username) {
		return selectOne(AdminUserDO::getUsername, username);
	}

	default AdminUserDO selectByEmail(String email) {
		return selectOne(AdminUserDO::getEmail, email);
	}

	default AdminUserDO selectByMobile(String mobile) {
		return selectOne(AdminUserDO::getMobile, mobile);
	}

	default AdminUserDO selectByUserCode(String userCode) {
		return this.selectOne(AdminUserDO::getUserCode, userCode);
	}

	/**
	 * Filters ending in IfPresent are added only when a value is given. The keyword block is
	 * added only with a keyword, and it is wrapped in and(...) so its ORs stay grouped instead of
	 * widening the other conditions. Newest id comes first.
	 */
	default PageResult<AdminUserDO> selectPage(UserPageReqVO reqVO, List<Long> userIds) {
		return selectPage(reqVO, new LambdaQueryWrapperX<AdminUserDO>()
				.likeIfPresent(AdminUserDO::getUsername, reqVO.getUsername())
				.likeIfPresent(AdminUserDO::getMobile, reqVO.getMobile())
				.eqIfPresent(AdminUserDO::getValidFlag, reqVO.getStatus())
				.betweenIfPresent(AdminUserDO::getCreateTime, reqVO.getCreateTime())
				.inIfPresent(AdminUserDO::getId, userIds)
				.and(StrUtil.isNotEmpty(reqVO.getKeyword()), wq -> wq.like(AdminUserDO::getUserCode, reqVO.getKeyword()).or()
						.like(AdminUserDO::getUsername, reqVO.getKeyword()).or()
						.like(AdminUserDO::getNickname, reqVO.getKeyword()))
				.orderByDesc(AdminUserDO::getId));
	}

	/**
	 * This is a like match, so one nickname can return many users.
	 */
	default List<AdminUserDO> selectListByNickname(String nickname) {
		return selectList(new LambdaQueryWrapperX<AdminUserDO>().like(AdminUserDO::getNickname, nickname));
	}

	default List<AdminUserDO> selectListByStatus(Integer status) {
		return selectList(AdminUserDO::getValidFlag, status);
	}

}
